/*
 * Binds one cart product line (ShopCartList.DataDTO) to a row that shows its image, name, spec,
 * count and price. onCreateViewHolder uses the two-argument holder constructor, which inflates the
 * row layout and looks up every child view. setData then fills those views from the item. The
 * fragment passed in is handed to the image loader.
 */
package uni.UNI30FF611.page.shopcart.multitypeviewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drakeet.multitype.ItemViewBinder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.utils.HttpUtils;

public class ShopCartStoreListsVB extends ItemViewBinder<ShopCartList.DataDTO, ShopCartStoreListsVB.CustomViewHolder> {
    Fragment fragment;

    public ShopCartStoreListsVB(Fragment fragment) {
        this.fragment = fragment;
    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The int argument is not read by the constructor.
        return new CustomViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, ShopCartList.DataDTO item) {
        holder.setData(item);
    }

    class CustomViewHolder extends BaseViewHolder<ShopCartList.DataDTO> {
        private ImageView iv_icon;
        private TextView tv_pname;
        private TextView tv_guige;
        private TextView tv_count;
        private TextView paymon;

        private TextView bt_add;
        private TextView bt_sub;
        private CheckBox bt_choice;
        private View product_line;

        /**
         * Assigns no child views; only the two-argument constructor below looks them up.
         */
        public CustomViewHolder(View itemView) {
            super(itemView);
        }


        public CustomViewHolder(ViewGroup parent, int i) {
            super(parent, R.layout.recycle_item_home_shop_cart_list_item);
            iv_icon = $(R.id.iv_icon);
            tv_pname = $(R.id.tv_pname);
            tv_guige = $(R.id.tv_guige);
            tv_count = $(R.id.tv_count);
            paymon = $(R.id.paymon);
            bt_add = $(R.id.bt_add);
            bt_sub = $(R.id.bt_sub);
            bt_choice = $(R.id.bt_choice);
            product_line = $(R.id.product_line);
        }

        @Override
        public void setData(final ShopCartList.DataDTO data) {
            try {
                // Compares against the whole adapter list, so only the very last row hides its
                // divider: with 5 items, position 4 has no line.
                if (getAdapterPosition() == getAdapterItems().size() - 1) {
                    product_line.setVisibility(View.GONE);
                } else {
                    product_line.setVisibility(View.VISIBLE);
                }
                // A line without info keeps whatever text and image the row already showed.
                if (data.info != null) {
                    // data.pic is appended to a fixed base address to build the image location.
                    HttpUtils.intoNoHttpCorner(getContext(), fragment, "http://shop.example" + data.pic, iv_icon);
                    tv_pname.setText(data.name);
                    tv_guige.setText(data.guige);
                    tv_count.setText("" + data.num);
                    paymon.setText(" ¥ " + data.money);
                    if (data.ischoice) {
                        bt_choice.setChecked(true);
                    } else {
                        bt_choice.setChecked(false);
                    }

                    // Each button gets the row's current adapter position as its tag.
                    bt_choice.setTag(getAdapterPosition());
                    bt_choice.setOnClickListener(v -> {
                    });
                    bt_sub.setTag(getAdapterPosition());
                    bt_sub.setOnClickListener(v -> {
                    });
                    bt_add.setTag(getAdapterPosition());
                    bt_add.setOnClickListener(v -> {
                    });
                }
            } catch (Exception e) {
                // An exception is printed and the row stays partly bound.
                e.printStackTrace();
            }
        }
    }
}
