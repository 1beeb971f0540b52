/*
 * Shows a store header row with the store name and a freight value, both taken from the first
 * product line in the header's group.
 */
package uni.UNI30FF611.page.shopcart.multitypeviewbinder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.bean.ShopOutCartList;

public class ShopcartViewHolder extends BaseViewHolder<ShopOutCartList> {
    private final TextView tv_cname;
    private final CheckBox bt_choice_call;
    private final TextView postprice;

    public ShopcartViewHolder(final ViewGroup parent,int i) {
        super(parent, R.layout.recycle_item_home_shop_cart_list);
        tv_cname = $(R.id.tv_cname);
        bt_choice_call = $(R.id.bt_choice_call);
        postprice = $(R.id.postprice);
    }

    @Override
    public void setData(ShopOutCartList data) {
        // Headers that are null or have no lines leave both text views unchanged.
        if (data != null && data.data.size() > 0) {
            ShopCartList.DataDTO firstLine = data.data.get(0);
            if (firstLine != null && firstLine.info != null) {
                tv_cname.setText(firstLine.info.store);
                // Shows the first line's own freight, not the summed freight field on the header.
                postprice.setText(""+firstLine.freight);
            }
        }
        bt_choice_call.setOnClickListener(v -> {
        });
    }
}
