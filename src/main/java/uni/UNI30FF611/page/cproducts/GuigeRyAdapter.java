/*
 * Shows product spec groups as rows, each with a title and a flow of tappable option labels, and
 * tracks the chosen option in each group. setData rebuilds the labels from the group's list on
 * every bind. It marks the label at choiceposition as selected, with a background that depends on
 * buyLimit, and tags each label with the row's adapter position. A click looks up the group by
 * that tag, unselects the old label, stores the new index in the group's choiceposition, and
 * reports the row and the option index to the listener set by setListener.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ProductInfo;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.widget.FlowLayout;

public class GuigeRyAdapter extends RecyclerArrayAdapter<ProductInfo.DataDTO.GuigeDTO> {


    /**
     * Called on every option click, so it must be set before the user can tap a label.
     */
    private GuigeRyItembtClickListener listener;

    public GuigeRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent, viewType);
    }

    class ProductViewHolder extends BaseViewHolder<ProductInfo.DataDTO.GuigeDTO> {

        private TextView title;
        private FlowLayout bt_type_fl;

        public ProductViewHolder(View view) {
            super(view);
        }

        public ProductViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_info_guige);
            title = $(R.id.title);
            bt_type_fl = $(R.id.bt_type_fl);
            bt_type_fl.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(5), DisplayUtil.dip2px(15), DisplayUtil.dip2px(5));
        }

        @Override
        public void setData(ProductInfo.DataDTO.GuigeDTO data) {
            if (data != null) {
                title.setText(data.name);
                // Holders are recycled, so the labels from an earlier bind are removed first;
                // without this, options would pile up.
                bt_type_fl.removeAllViews();
                if (data.data == null) {
                    return;
                }
                for (int i = 0; i < data.data.size(); i++) {
                    TextView bt = new TextView(getContext());
                    bt.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(5), DisplayUtil.dip2px(15), DisplayUtil.dip2px(5));
                    // The tag holds the row position at bind time, and the click handler uses it
                    // to find the group instead of capturing the bound data.
                    bt.setTag(getAdapterPosition());
                    bt.setTextColor(getContext().getResources().getColor(R.color.select_colcor_gray_black));
                    bt.setText(data.data.get(i));
                    bt_type_fl.addView(bt);
                    // Example: with options S, M, L and choiceposition 1, only M is selected and
                    // gets the limit or outlined background, while S and L get the plain gray one.
                    if (i == data.choiceposition) {
                        bt.setSelected(true);
                        if (data.buyLimit) {
                            bt.setBackgroundResource(R.drawable.shap_bt_guige_limit_gray);
                        } else {
                            bt.setBackgroundResource(R.drawable.shap_bt_guige_gray_blackline);
                        }
                    } else {
                        bt.setBackgroundResource(R.drawable.shap_bt_guige_gray);
                    }
                    bt.setOnClickListener(v -> {
                        if (v instanceof TextView) {
                            int position = (int) v.getTag();
                            ProductInfo.DataDTO.GuigeDTO item = getItem(position);
                            Integer choiceposition = item.choiceposition;
                            // The child index equals the option index because the labels are added
                            // in list order.
                            bt_type_fl.getChildAt(choiceposition).setSelected(false);
                            // The new choice is the list index of the tapped label's text.
                            int choiceIndex = item.data.indexOf(((TextView) v).getText());
                            item.choiceposition = choiceIndex;
                            listener.onClick(position, choiceIndex);
                            // Only the selected state changes on click; backgrounds keep their
                            // bind-time drawables until the row is bound again.
                            v.setSelected(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the row position and the index of the chosen option within that row's list.
     */
    interface GuigeRyItembtClickListener {
        void onClick(int itemPosition, int choicePosition);
    }

    public void setListener(GuigeRyItembtClickListener listener) {
        this.listener = listener;
    }
}
