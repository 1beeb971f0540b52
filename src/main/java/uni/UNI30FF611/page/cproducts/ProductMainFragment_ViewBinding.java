/*
 * Binds the product list fragment's view fields to views found by id in its layout, and clears
 * them on unbind. The constructor assigns each field from its lookup. unbind sets the same fields
 * to null and refuses to run twice.
 */
package uni.UNI30FF611.page.cproducts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class ProductMainFragment_ViewBinding implements Unbinder {
    private ProductMainFragment target;

    @UiThread
    public ProductMainFragment_ViewBinding(ProductMainFragment target, View source) {
        this.target = target;

        target.bt_bus_list = Utils.findRequiredViewAsType(source, R.id.bt_bus_list, "field 'bt_bus_list'", LinearLayout.class);
        // Field names need not match ids: recyclerView comes from ry_product_list, typesRy from
        // title_types and top_bt_feilei from bt_feilei.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_product_list, "field 'recyclerView'", EasyRecyclerView.class);
        target.type_main = Utils.findRequiredViewAsType(source, R.id.type_main, "field 'type_main'", LinearLayout.class);
        target.typesRy = Utils.findRequiredViewAsType(source, R.id.title_types, "field 'typesRy'", EasyRecyclerView.class);
        target.top_bt_feilei = Utils.findRequiredViewAsType(source, R.id.bt_feilei, "field 'top_bt_feilei'", TextView.class);
        target.edi_search = Utils.findRequiredViewAsType(source, R.id.edi_search, "field 'edi_search'", EditText.class);
        target.call_we = Utils.findRequiredViewAsType(source, R.id.call_we, "field 'call_we'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductMainFragment target = this.target;
        // Throws if unbind already ran, since the target reference is gone by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_bus_list = null;
        target.recyclerView = null;
        target.type_main = null;
        target.typesRy = null;
        target.top_bt_feilei = null;
        target.edi_search = null;
        target.call_we = null;
    }
}
