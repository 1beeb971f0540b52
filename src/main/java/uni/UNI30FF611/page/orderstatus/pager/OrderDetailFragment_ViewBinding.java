/*
 * Binds the seventeen views of OrderDetailFragment and later releases them. The constructor finds
 * each view by id inside the source view, checks that it has the expected class and stores it in
 * the matching fragment field. The stored views cover the status text, address row, product
 * summary, price lines, action buttons, list and top bar. unbind sets the same fields back to null
 * once, so they can no longer be used after the view is torn down.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // The field is named tvstatus while the layout id is tv_status, so renaming either one
    // requires changing this line.
    target.tvstatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvstatus'", TextView.class);
    target.tv_time_wran = Utils.findRequiredViewAsType(source, R.id.tv_time_wran, "field 'tv_time_wran'", TextView.class);
    target.tv_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_name_mobile, "field 'tv_name_mobile'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.tv_total_pay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tv_total_pay'", TextView.class);
    // The three buttons are bound the same way as the text views, so each one must exist in the
    // layout with the Button class.
    target.bt_cancle_order = Utils.findRequiredViewAsType(source, R.id.bt_cancle_order, "field 'bt_cancle_order'", Button.class);
    target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
    target.bt_again_buy = Utils.findRequiredViewAsType(source, R.id.bt_again_buy, "field 'bt_again_buy'", Button.class);
    target.ll_adress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'll_adress'", LinearLayout.class);
    // The list view is looked up as a RecyclerView, so the layout must declare that class for this
    // id.
    target.ry_list = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ry_list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Calling unbind again after it has already cleared the fields throws an IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment before it clears the fields.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a new bound view must be added to
    // both lists.
    target.tvstatus = null;
    target.tv_time_wran = null;
    target.tv_name_mobile = null;
    target.tv_adress = null;
    target.ic_icon = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_yunfei = null;
    target.tv_total_pay = null;
    target.bt_cancle_order = null;
    target.bt_pay = null;
    target.bt_again_buy = null;
    target.ll_adress = null;
    target.ry_list = null;
    target.topbar = null;
  }
}
