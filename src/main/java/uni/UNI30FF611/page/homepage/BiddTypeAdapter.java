/*
 * Renders one option of the bidding type filter as a text chip. The logic is the same as in
 * BiddTimeAdapter: isChoosePos picks the selected or normal colour and background.
 */
package uni.UNI30FF611.page.homepage;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.PopBiddingTypeItemBean;

/**
 * @描述：招标类型选择的适配器
 */
public class BiddTypeAdapter extends BaseQuickAdapter<PopBiddingTypeItemBean, BaseViewHolder> {

    public BiddTypeAdapter(int layoutResId, @Nullable List<PopBiddingTypeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PopBiddingTypeItemBean item) {
        if (item != null){
            helper.setText(R.id.tv_content,item.getTitle());
            TextView tv = helper.getView(R.id.tv_content);
            // Both branches set the text colour and the background, so a recycled chip never keeps
            // the look of its earlier item.
            if (item.isChoosePos()){
                tv.setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_select_text_color));
                tv.setBackgroundResource(R.drawable.pop_type_select_bg);
            }else {
                tv.setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_normal_text_color));
                tv.setBackgroundResource(R.drawable.pop_up_cancel_bg);
            }
        }
    }

}
