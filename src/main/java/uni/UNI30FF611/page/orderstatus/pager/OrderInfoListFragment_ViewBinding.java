/*
 * Binds the order fragment's view fields by looking up each id in the inflated layout.
 * Utils.findRequiredViewAsType throws if a view is absent or of another type. unbind nulls every
 * field again and refuses a second call.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class OrderInfoListFragment_ViewBinding implements Unbinder {
  private OrderInfoListFragment target;

  @UiThread
  public OrderInfoListFragment_ViewBinding(OrderInfoListFragment target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.tv_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_name_mobile, "field 'tv_name_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_list, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_total_pay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tv_total_pay'", TextView.class);
    target.bt_queding = Utils.findRequiredViewAsType(source, R.id.bt_queding, "field 'bt_queding'", Button.class);
    target.tvp_price = Utils.findRequiredViewAsType(source, R.id.tvp_price, "field 'tvp_price'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoListFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before nulling its views, so the views are not held after
    // unbinding.
    this.target = null;

    target.info = null;
    target.tv_name_mobile = null;
    target.tv_address = null;
    target.tv_address_detail = null;
    target.recyclerView = null;
    target.tv_total_pay = null;
    target.bt_queding = null;
    target.tvp_price = null;
    target.tv_express = null;
    target.topbar = null;
  }
}
