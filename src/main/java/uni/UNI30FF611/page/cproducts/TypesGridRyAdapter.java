/*
 * Shows a grid of plain text cells, one for each string in the adapter's data, with each cell
 * putting its string into tv_title.
 */
package uni.UNI30FF611.page.cproducts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;

public class TypesGridRyAdapter extends RecyclerArrayAdapter<String> {


    public TypesGridRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TViewholder(parent, viewType);
    }

    class TViewholder extends BaseViewHolder<String> {

        private TextView text;

        public TViewholder(View view) {
            super(view);
        }

        public TViewholder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_product_types_gride);
            text = $(R.id.tv_title);
        }

        @SuppressLint("ResourceType")
        @Override
        public void setData(String data) {
            // A null string shows as empty text, because TextView treats null as empty.
            text.setText(data);
        }
    }
}
