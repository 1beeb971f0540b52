/*
 * Butter Knife binding for MyInFragment. The constructor fills topbar and ry_list from the
 * inflated view by id, throwing if either is missing or mistyped, and unbind sets them back to
 * null.
 */
package uni.UNI30FF611.page.adress;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class MyInFragment_ViewBinding implements Unbinder {
  private MyInFragment target;

  @UiThread
  public MyInFragment_ViewBinding(MyInFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ry_list = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ry_list'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ry_list = null;
  }
}
