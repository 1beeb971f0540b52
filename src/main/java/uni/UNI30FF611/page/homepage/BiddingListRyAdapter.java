/*
 * Turns BiddingLsit.DataDTO rows into list items for a RecyclerArrayAdapter. Each holder inflates
 * recycle_item_home_bidding_list_item, looks up nine TextViews once, and fills them in setData
 * with a label followed by the bean's value.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.BiddingLsit;

public class BiddingListRyAdapter extends RecyclerArrayAdapter<BiddingLsit.DataDTO> {



    public BiddingListRyAdapter(Context context) {
        super(context);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new QualificationsViewHolder(parent, viewType);
    }


    class QualificationsViewHolder extends BaseViewHolder<BiddingLsit.DataDTO> {
        private TextView title,pro_num,tv_type,tv_mode,tv_time,tv_mechanism,tv_adress,tv_product,tv_industry;



        /**
         * This constructor leaves the nine TextView fields unset; only the other constructor looks
         * them up.
         */
        public QualificationsViewHolder(View itemView) {
            super(itemView);
        }

        public QualificationsViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_bidding_list_item);

            title = $(R.id.title);
            pro_num = $(R.id.pro_num);
            tv_type = $(R.id.tv_type);
            tv_mode = $(R.id.tv_mode);
            tv_time = $(R.id.tv_time);
            tv_mechanism = $(R.id.tv_mechanism);
            tv_adress = $(R.id.tv_adress);
            tv_product = $(R.id.tv_product);
            tv_industry = $(R.id.tv_industry);
        }

        @Override
        public void setData(BiddingLsit.DataDTO baen) {
            // A null bean leaves the previous text in place on a recycled view.
            if(baen != null){
                title .setText(baen.title);
                // String concatenation turns a null field into the text "null" after the label.
                pro_num .setText("项目编号："+baen.bian);
                // Only the label is set here; no bean value is appended.
                tv_type .setText("公告类型：");
                tv_mode .setText("招标方式："+baen.fangshi);
                tv_time .setText("截止时间："+baen.jietime);
                tv_mechanism .setText("招标机构："+baen.jigou);
                tv_adress .setText("招标地区："+baen.diqu);
                tv_product .setText("招标产品："+baen.chanpin);
                tv_industry .setText("所属行业："+baen.hangye);
            }

        }
    }
}
