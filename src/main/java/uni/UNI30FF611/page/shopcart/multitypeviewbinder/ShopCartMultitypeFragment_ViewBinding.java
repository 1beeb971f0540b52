/*
 * Finds the seven views the fragment needs in the inflated layout by their ids, assigns them to
 * the fragment's package-private fields, and clears those fields again in unbind.
 */
package uni.UNI30FF611.page.shopcart.multitypeviewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class ShopCartMultitypeFragment_ViewBinding implements Unbinder {
  private ShopCartMultitypeFragment target;

  @UiThread
  public ShopCartMultitypeFragment_ViewBinding(ShopCartMultitypeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type; the quoted name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_cart_ry, "field 'recyclerView'", EasyRecyclerView.class);
    target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
    target.bt_remove = Utils.findRequiredViewAsType(source, R.id.bt_remove, "field 'bt_remove'", Button.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.bt_choice_all = Utils.findRequiredViewAsType(source, R.id.bt_choice_all, "field 'bt_choice_all'", CheckBox.class);
    target.tv_total_mon = Utils.findRequiredViewAsType(source, R.id.tv_total_mon, "field 'tv_total_mon'", TextView.class);
    target.tv_choice_num = Utils.findRequiredViewAsType(source, R.id.tv_choice_num, "field 'tv_choice_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartMultitypeFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so this binding holds no
    // fragment reference afterwards.
    this.target = null;

    target.recyclerView = null;
    target.bt_pay = null;
    target.bt_remove = null;
    target.ll_bottom = null;
    target.bt_choice_all = null;
    target.tv_total_mon = null;
    target.tv_choice_num = null;
  }
}
