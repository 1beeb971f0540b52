/*
 * Binds the business list. Each row shows a business name, up to three product tiles and an enter
 * button. setData fills the tiles from the business's product list and stores each product id, and
 * the row's position, as view tags. The click handlers read those tags back and pass them to the
 * listener that the fragment sets with setListener, so the listener has to be set before any row
 * is tapped.
 */
package uni.UNI30FF611.page.businesslist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.BusinessList;
import uni.UNI30FF611.utils.HttpUtils;

public class BusinessListRyAdapter extends RecyclerArrayAdapter<BusinessList.DataDTOX> {

    public BusinessListRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessListViewHolder(parent,viewType);
    }

    class BusinessListViewHolder extends BaseViewHolder<BusinessList.DataDTOX> {

        private TextView tv_name;
        private Button bt_come;
        private ImageView iv_ic1;
        private TextView tv_ic1;
        private ImageView iv_ic2;
        private TextView tv_ic2;
        private ImageView iv_ic3;
        private TextView tv_ic3;

        /**
         * Tile containers. Product N's visibility, tag and click listener are set on pN.
         */
        private LinearLayout p1;
        private LinearLayout p2;
        private LinearLayout p3;

        public BusinessListViewHolder(View itemView) {
            super(itemView);
        }

        public BusinessListViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_business_list);
            tv_name = $(R.id.tv_name);
            bt_come = $(R.id.bt_come);
            iv_ic1 = $(R.id.iv_ic1);
            tv_ic1 = $(R.id.tv_ic1);
            iv_ic2 = $(R.id.iv_ic2);
            tv_ic2 = $(R.id.tv_ic2);
            iv_ic3 = $(R.id.iv_ic3);
            tv_ic3 = $(R.id.tv_ic3);
            p1 = $(R.id.p1);
            p2 = $(R.id.p2);
            p3 = $(R.id.p3);
        }

        @Override
        public void setData(BusinessList.DataDTOX item) {
            tv_name.setText(item.name);
            List<BusinessList.DataDTOX.DataDTO> data = item.data;
            // Tiles without a product are hidden, so a reused row keeps none of another business's.
            p1.setVisibility(data.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            // INVISIBLE, unlike GONE, keeps the space the tile takes in the layout.
            p2.setVisibility(data.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            p3.setVisibility(data.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            // Only the first three products are shown, because indexes past 2 match no branch.
            // With 5 products, tiles get products 0 to 2 and products 3 and 4 are skipped.
            for (int i = 0; i < data.size(); i++) {
                BusinessList.DataDTOX.DataDTO dataDTO = data.get(i);
                //根据i赋值
                if(i==0){
                    HttpUtils.intoNoHttp(getContext(),dataDTO.pic,iv_ic1);
                    tv_ic1.setText(dataDTO.name);

                    // The click handler reads the id back from the tag and casts it to int. The
                    // listener therefore gets the id of the product last bound to this tile.
                    p1.setTag(dataDTO.id);
                    p1.setOnClickListener(v -> {
                        int id = (int) v.getTag();
                        listener.productClick(id);
                    });
                }

                if(i==1){
                    HttpUtils.intoNoHttp(getContext(),dataDTO.pic,iv_ic2);
                    tv_ic2.setText(dataDTO.name);

                    p2.setTag(dataDTO.id);
                    p2.setOnClickListener(v -> {
                        int id = (int) v.getTag();
                        listener.productClick(id);
                    });
                }

                if(i==2){
                    HttpUtils.intoNoHttp(getContext(),dataDTO.pic,iv_ic3);
                    tv_ic3.setText(dataDTO.name);

                    p3.setTag(dataDTO.id);
                    p3.setOnClickListener(v -> {
                        int id = (int) v.getTag();
                        listener.productClick(id);
                    });
                }
            }


            // btcomeClick receives the row's adapter position at bind time. The fragment passes it
            // to getItem to read that business's id and name.
            bt_come.setTag(getAdapterPosition());
            bt_come.setOnClickListener(v -> {
                Object o = v.getTag();
                // If the tag is not an Integer, the click is ignored.
                if(o instanceof Integer){
                    listener.btcomeClick((Integer) o);
                }

            });

        }
    }

    /**
     * One listener shared by all rows, set by the fragment in busList.
     */
    private BusinessListItembtClickListener listener;
    public void setListener(BusinessListItembtClickListener listener) {
        this.listener = listener;
    }
    /**
     * btcomeClick receives an adapter position. productClick receives a product id.
     */
    interface BusinessListItembtClickListener{
        void btcomeClick(int position);
        void productClick(int id);
    }
}
