/*
 * Fills the fragment's seven view fields with the views of the same ids from the inflated layout,
 * and sets them back to null on unbind.
 */
package uni.UNI30FF611.page.shopcart;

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

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  @UiThread
  public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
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
    ShopCartFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after unbinding.
    target.recyclerView = null;
    target.bt_pay = null;
    target.bt_remove = null;
    target.ll_bottom = null;
    target.bt_choice_all = null;
    target.tv_total_mon = null;
    target.tv_choice_num = null;
  }
}
