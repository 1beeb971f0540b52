/*
 * Binds a list view and the top bar of the layout onto a WuliuFragment. On unbind it nulls both
 * fields and the stored target so the fragment drops its views; a second unbind throws
 * IllegalStateException.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class WuliuFragment_ViewBinding implements Unbinder {
  private WuliuFragment target;

  @UiThread
  public WuliuFragment_ViewBinding(WuliuFragment target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has a different type, so the layout
    // must contain both ids.
    target.ry_list = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ry_list'", EasyRecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_list = null;
    target.topbar = null;
  }
}
