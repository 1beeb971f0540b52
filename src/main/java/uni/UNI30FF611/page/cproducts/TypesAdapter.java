/*
 * Shows product categories as a single-choice row of labels, with the selected one drawn larger
 * and bold. Tapping an unselected label marks its entry selected, clears the flag on every other
 * entry, redraws the list and reports the position to the listener. Tapping the label that is
 * already selected does nothing.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.ItembtClickListener;
import uni.UNI30FF611.bean.ProductTypesBean;

public class TypesAdapter extends RecyclerArrayAdapter<ProductTypesBean.DataDTO> {


    /**
     * Must be set before the first tap on an unselected label, because that tap calls it.
     */
    private ItembtClickListener listener;

    public TypesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder<ProductTypesBean.DataDTO> {

        private TextView tv_name;


        public ViewHolder(View view) {
            super(view);
        }

        public ViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_types);
            tv_name = $(R.id.tv_title);
        }

        @Override
        public void setData(ProductTypesBean.DataDTO data) {
            if (data != null) {

                // Selected entries use size 14 and bold text; the others use size 12 and normal
                // text.
                if (data.isselect) {
                    tv_name.setTextSize(14);
                    tv_name.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
                } else {
                    tv_name.setTextSize(12);
                    tv_name.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                }
                tv_name.setText(data.name);
                tv_name.setSelected(data.isselect);
                // The tag holds the bind-time position, which the click handler uses to find the
                // entry.
                tv_name.setTag(getAdapterPosition());
                tv_name.setOnClickListener(v -> {
                    // Ignoring taps on the selected label means the current choice cannot be
                    // cleared by tapping it again.
                    if (v.isSelected()) {
                        return;
                    }
                    // The early return above has already handled the selected case, so this line
                    // always selects.
                    v.setSelected(!v.isSelected());
                    int position = (int) v.getTag();
                    ProductTypesBean.DataDTO item = getItem(position);
                    item.isselect = v.isSelected();
                    if (item.isselect) {
                        // Clears every other entry so that only the tapped one stays flagged.
                        for (int i = 0; i < getCount(); i++) {
                            ProductTypesBean.DataDTO dataDTO = getItem(i);
                            if (i != position) {
                                dataDTO.isselect=false;
                            }
                        }
                        // The full redraw is needed so the row that lost its selection also
                        // returns to the small, normal style.
                        notifyDataSetChanged();
                        listener.itemBtClick(position);
                    }
                });

            }
        }
    }

    public void setListener(ItembtClickListener listener) {
        this.listener = listener;
    }
}
