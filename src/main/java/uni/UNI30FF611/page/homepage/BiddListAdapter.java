/*
 * Binds one bidding list entry to its row: the title, a type badge whose background depends on the
 * type text, the publish date, and the location made from province plus city. Rows are recycled,
 * so each branch below sets visibility explicitly.
 */
package uni.UNI30FF611.page.homepage;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.BiddingItemBean;

/**
 * @描述：招中标列表适配器
 */
public class BiddListAdapter extends BaseQuickAdapter<BiddingItemBean,BaseViewHolder> {

    public BiddListAdapter(int layoutResId, @Nullable List<BiddingItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BiddingItemBean item) {

        if (item != null){
            //设置标题
            helper.setText(R.id.title,item.getTitle());

            // An empty type hides the badge. A non-empty one sets the text and shows the badge
            // again, which undoes any hiding left from the row's earlier use.
            if (!TextUtils.isEmpty(item.getBiddingBidType())){
                helper.setText(R.id.typeTv,item.getBiddingBidType()).getView(R.id.typeTv).setVisibility(View.VISIBLE);
                //根据类型来展示背景
                switch (item.getBiddingBidType()){
                    case "招标公告":
                        helper.getView(R.id.typeTv).setBackgroundResource(R.drawable.bidd_shape);
                        break;
                    case "中标公告":
                        helper.getView(R.id.typeTv).setBackgroundResource(R.drawable.bidd_win_shape);
                        break;
                    case "预告":
                        helper.getView(R.id.typeTv).setBackgroundResource(R.drawable.bidd_advance_shape);
                        break;
                    case "变更":
                         helper.getView(R.id.typeTv).setBackgroundResource(R.drawable.bidd_change_shape);
                        break;
                }

            }else {
                helper.getView(R.id.typeTv).setVisibility(View.GONE);
            }

            //设置时间
            helper.setText(R.id.dateTv,item.getPublishDate());

            // The province and city are joined with no separator, e.g. "广东" and "深圳" give "广东深圳".
            // An empty city shows only the province.
            if (!item.getCity().equals("")){
                helper.setText(R.id.cityTv,item.getProvince()+item.getCity());
            }else {
                helper.setText(R.id.cityTv,item.getProvince());
            }

        }



    }
}
