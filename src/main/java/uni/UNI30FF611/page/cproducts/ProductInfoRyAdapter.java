/*
 * Lists product detail images, one per row. Each bind loads the entry's pic into the row's image
 * view through HttpUtils, along with the fragment given to the constructor.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ProductInfo;
import uni.UNI30FF611.utils.HttpUtils;

public class ProductInfoRyAdapter extends RecyclerArrayAdapter<ProductInfo.DataDTO.InfoDTO> {


    /**
     * Passed to the image loader on every bind and kept for the adapter's whole life.
     */
    private Fragment fragment;

    public ProductInfoRyAdapter(Context context, ProductInfoFragment productInfoFragment) {
        super(context);
        fragment = productInfoFragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent, viewType);
    }

    class ProductViewHolder extends BaseViewHolder<ProductInfo.DataDTO.InfoDTO> {


        private ImageView iv_icon;



        public ProductViewHolder(View view) {
            super(view);
        }

        public ProductViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_info);

            iv_icon = $(R.id.iv_icon);


        }

        @Override
        public void setData(ProductInfo.DataDTO.InfoDTO data) {
            if (data != null) {
                // A null entry leaves the image from whatever row this holder showed before.
                HttpUtils.intoNoHttp(fragment,data.pic,iv_icon);
            }
        }
    }
}
