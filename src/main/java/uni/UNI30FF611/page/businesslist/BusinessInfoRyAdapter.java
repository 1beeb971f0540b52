/*
 * Binds one business's products to the two-column grid. OnCreateViewHolder makes a
 * ProductViewHolder for each row. That holder inflates the grid-item layout, looks up its four
 * views once, and fills them in setData from one DataDTO: the name, the current price, the
 * struck-through original price, and the picture with a corner transform. Items enter and leave
 * through RecyclerArrayAdapter's addAll and clear, which BusinessListFragment calls when it loads
 * products.
 */
package uni.UNI30FF611.page.businesslist;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.BusinessProductList;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.widget.CornerTransform;

public class BusinessInfoRyAdapter extends RecyclerArrayAdapter<BusinessProductList.DataDTO> {

    public BusinessInfoRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent,viewType);
    }

    class ProductViewHolder extends BaseViewHolder<BusinessProductList.DataDTO> {

        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_hintprice;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public ProductViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_grid);

            iv_icon = $(R.id.iv_icon);
            tv_name = $(R.id.tv_name);
            tv_price = $(R.id.tv_price);
            tv_hintprice = $(R.id.tv_hintprice);

            // The strike-through flag is ORed into the paint's existing flags so flags already set
            // are kept. It is set once here because the holder, and so the paint, is reused for
            // later items.
            tv_hintprice.getPaint().setFlags(tv_hintprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(BusinessProductList.DataDTO item) {
            tv_name.setText(item.name);
            // The current price has a space after the yuan sign and the original price has none; a
            // price of 12.5 shows as "¥ 12.5".
            tv_price.setText("¥ "+item.price);
            tv_hintprice.setText("¥"+item.price_yuan);
            // The radius comes from DisplayUtil.dip2px(10), so it follows the device's density
            // rather than being a fixed pixel count.
            CornerTransform transformation = new CornerTransform(getContext(), DisplayUtil.dip2px( 10));
            // Only the first two of the four corner flags are set, so only those corners get the
            // radius.
            transformation.setNeedCorner(true, true, false, false);
            RequestOptions options = new RequestOptions()
                    .transform(transformation);
            HttpUtils.intoNoHttpCusCorner(iv_icon.getContext(), item.pic, iv_icon,options);

        }
    }
}
