/*
 * Connects the view fields of OrderInfoFragment to the views of an inflated layout and releases
 * them later. The constructor looks up each id under source and stores the cast view in the
 * matching field. unbind sets the same seventeen fields back to null so the fragment stops holding
 * the views, and it works only once for each binding.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  /**
   * Every lookup is required: Butterknife's Utils throws if the id is missing or the view is not
   * of the given class, and the quoted field name goes into that error. Two fields use ids that
   * differ from their names: tv_postmon comes from tv_express and tv_info_total from tvp_price.
   */
  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.tv_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_name_mobile, "field 'tv_name_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_postmon = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_postmon'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.guigeinfo = Utils.findRequiredViewAsType(source, R.id.guigeinfo, "field 'guigeinfo'", TextView.class);
    target.baozhanginfo = Utils.findRequiredViewAsType(source, R.id.baozhanginfo, "field 'baozhanginfo'", TextView.class);
    target.tv_info_total = Utils.findRequiredViewAsType(source, R.id.tvp_price, "field 'tv_info_total'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_total_pay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tv_total_pay'", TextView.class);
    target.bt_queding = Utils.findRequiredViewAsType(source, R.id.bt_queding, "field 'bt_queding'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.edi_contant = Utils.findRequiredViewAsType(source, R.id.edi_contant, "field 'edi_contant'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // Because target is cleared before the fields, a second call fails here instead of running
    // again on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fields in the same order the constructor bound them, so each bound field has a
    // matching release.
    target.info = null;
    target.tv_name_mobile = null;
    target.tv_address = null;
    target.tv_address_detail = null;
    target.tv_cname = null;
    target.tv_postmon = null;
    target.iv_icon = null;
    target.tv_pname = null;
    target.tv_guige = null;
    target.guigeinfo = null;
    target.baozhanginfo = null;
    target.tv_info_total = null;
    target.tv_count = null;
    target.tv_total_pay = null;
    target.bt_queding = null;
    target.topbar = null;
    target.edi_contant = null;
  }
}
