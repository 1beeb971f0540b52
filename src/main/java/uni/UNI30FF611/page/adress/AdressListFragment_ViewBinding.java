/*
 * Butter Knife binding for AdressListFragment. The constructor looks up the top bar, the address
 * list and the add button by id in the inflated view, throwing if one is missing or of another
 * type, and unbind clears the three fields.
 */
package uni.UNI30FF611.page.adress;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class AdressListFragment_ViewBinding implements Unbinder {
  private AdressListFragment target;

  @UiThread
  public AdressListFragment_ViewBinding(AdressListFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // Field recyclerView comes from id ry_addresslist, so a layout id rename must be matched here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_addresslist, "field 'recyclerView'", EasyRecyclerView.class);
    target.bt_add_adress = Utils.findRequiredViewAsType(source, R.id.bt_add_adress, "field 'bt_add_adress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressListFragment target = this.target;
    // target is nulled first, so unbinding twice throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
    target.bt_add_adress = null;
  }
}
