/*
 * Butter Knife binding for MyInvitationFragment. The constructor fills topbar and ry_imgs from the
 * inflated view by id, throwing if either is missing or of another type, and unbind sets both back
 * to null.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class MyInvitationFragment_ViewBinding implements Unbinder {
  private MyInvitationFragment target;

  @UiThread
  public MyInvitationFragment_ViewBinding(MyInvitationFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ry_imgs = Utils.findRequiredViewAsType(source, R.id.ry_imgs, "field 'ry_imgs'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ry_imgs = null;
  }
}
