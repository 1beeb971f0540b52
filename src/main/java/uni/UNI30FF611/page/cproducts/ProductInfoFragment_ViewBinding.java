/*
 * Binds the product detail fragment's view fields to views found by id in its layout, and clears
 * them again later. The constructor looks up each view and assigns it to the matching fragment
 * field. unbind sets the same fields to null so the fragment no longer holds those views. Each
 * binding instance supports one bind followed by one unbind.
 */
package uni.UNI30FF611.page.cproducts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNI30FF611.R;

public class ProductInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also records whether unbind has already run.
     */
    private ProductInfoFragment target;

    @UiThread
    public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type; note that ll_top comes from the id top.
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.top, "field 'll_top'", LinearLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.bt_business = Utils.findRequiredViewAsType(source, R.id.bt_business, "field 'bt_business'", LinearLayout.class);
        target.bt_customer_service = Utils.findRequiredViewAsType(source, R.id.bt_customer_service, "field 'bt_customer_service'", LinearLayout.class);
        target.bt_add_shop_cart = Utils.findRequiredViewAsType(source, R.id.bt_add_shop_cart, "field 'bt_add_shop_cart'", Button.class);
        target.bt_buy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'bt_buy'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_product_info, "field 'recyclerView'", EasyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductInfoFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself stops holding the fragment.
        this.target = null;

        target.ll_top = null;
        target.iv_share = null;
        target.iv_back = null;
        target.bt_business = null;
        target.bt_customer_service = null;
        target.bt_add_shop_cart = null;
        target.bt_buy = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
