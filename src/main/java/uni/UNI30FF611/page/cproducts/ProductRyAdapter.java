/*
 * Shows each product as a grid cell with its name, its current price and a struck-through original
 * price. The image is loaded through HttpUtils with a corner-rounding transform, using the
 * fragment given to the constructor.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ProductList;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.widget.CornerTransform;

public class ProductRyAdapter extends RecyclerArrayAdapter<ProductList.DataDTO> {


    private Fragment fragment;

    public ProductRyAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent, viewType);
    }

    class ProductViewHolder extends BaseViewHolder<ProductList.DataDTO> {


        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_price,tv_hintprice;

        public ProductViewHolder(View view) {
            super(view);
        }

        public ProductViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_grid);

            iv_icon = $(R.id.iv_icon);
            tv_name = $(R.id.tv_name);
            tv_price = $(R.id.tv_price);
            tv_hintprice = $(R.id.tv_hintprice);
            // Set once per holder. The strike-through is added to the paint's other flags.
            tv_hintprice.getPaint().setFlags(tv_hintprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(ProductList.DataDTO data) {
            if (data != null) {
                tv_name.setText(data.name);
                // Example: a price of 9.9 shows as "¥ 9.9" with a space, while an original price
                // of 12 below shows as "¥12" without one.
                tv_price.setText("¥ " + data.price);
                tv_hintprice.setText("¥"+data.price_yuan);

                // Builds a new transform on every bind, with a 10dp radius converted to pixels.
                CornerTransform transformation = new CornerTransform(getContext(), DisplayUtil.dip2px(10));
                // Of the four corner flags, the first two are set and the last two cleared; the
                // transform uses them to pick which corners to round.
                transformation.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions().transform(transformation);
                HttpUtils.intoNoHttpCusCorner(fragment, data.pic, iv_icon, options);
            }
        }
    }
}
