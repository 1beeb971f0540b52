/*
 * Looks up the top bar and the recycler view of a MsgNoSeeListFragment by id and clears them on
 * unbind; a second unbind throws.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import uni.UNI30FF611.R;

public class MsgNoSeeListFragment_ViewBinding implements Unbinder {
  private MsgNoSeeListFragment target;

  @UiThread
  public MsgNoSeeListFragment_ViewBinding(MsgNoSeeListFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // The field recyclerView takes the view with id ry_msg_no_see; a missing id or a wrong view
    // type throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_msg_no_see, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNoSeeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
  }
}
