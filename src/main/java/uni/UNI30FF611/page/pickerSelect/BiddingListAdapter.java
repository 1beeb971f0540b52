/*
 * Shows tender list entries in an EasyRecyclerView. Its single view holder type inflates a shared
 * list row, hides the parts of that row this list does not use, and fills four text views from
 * each entry.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.BiddingListBean;

/**
 * Rows of the tender list (bid/list): title, notice type, publish date and area, in
 * recycle_item_home_bidding_list_item; its other fields stay hidden.
 */
public class BiddingListAdapter extends RecyclerArrayAdapter<BiddingListBean.DataDTO> {

    public BiddingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder.
        return new BiddingViewHolder(parent);
    }

    static class BiddingViewHolder extends BaseViewHolder<BiddingListBean.DataDTO> {
        private final TextView title, tv_type, tv_time, tv_adress;

        BiddingViewHolder(ViewGroup parent) {
            super(parent, R.layout.recycle_item_home_bidding_list_item);
            title = $(R.id.title);
            tv_type = $(R.id.tv_type);
            tv_time = $(R.id.tv_time);
            tv_adress = $(R.id.tv_adress);
            // The shared row layout has five more fields; hiding them once at creation is enough,
            // since setData never shows them again.
            int[] unused = {R.id.pro_num, R.id.tv_mode, R.id.tv_mechanism, R.id.tv_product, R.id.tv_industry};
            for (int id : unused) {
                $(id).setVisibility(View.GONE);
            }
        }

        @Override
        public void setData(BiddingListBean.DataDTO data) {
            title.setText(data.getTitle());
            // A null type or date shows just the label, instead of the word null that string
            // concatenation would add.
            tv_type.setText("公告类型：" + (data.getBiddingBidType() == null ? "" : data.getBiddingBidType()));
            tv_time.setText("发布时间：" + (data.getPublishDate() == null ? "" : data.getPublishDate()));
            tv_adress.setText("招标地区：" + data.getProvince() + data.getCity());
        }
    }
}
