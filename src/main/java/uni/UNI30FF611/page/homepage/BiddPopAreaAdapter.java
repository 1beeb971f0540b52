/*
 * Renders one top-level region row in the area picker popup. Each row shows the name, a background
 * that marks the selected row, and a check icon that reflects how many of the region's children
 * are added. Clicks on the icon are passed to the adapter's child-click listener, which is where
 * the selection state is expected to change.
 */
package uni.UNI30FF611.page.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.pickerSelect.AllRegionBean;

/**
 * @描述：招标地区选择的适配器
 */
public class BiddPopAreaAdapter extends BaseQuickAdapter<AllRegionBean.RegionDTO, BaseViewHolder> {

    public BiddPopAreaAdapter(int layoutResId, @Nullable List<AllRegionBean.RegionDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllRegionBean.RegionDTO item) {

        if (item != null) {
            ((TextView) helper.getView(R.id.tv_content)).setText(item.getName());
            ((TextView) helper.getView(R.id.tv_content)).setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_normal_text_color));
            // A selected region uses the colour that the province list uses as its normal
            // background, so the two lists look joined.
            if (item.isSelect()) {    //如果被点了就变色
                helper.getView(R.id.rootLayout).setBackgroundColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_area_province_bg_color));
            } else {    //还原状态
                helper.getView(R.id.rootLayout).setBackgroundColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_area_bg_color));
            }
            //根据状态刷新
            switch (item.getChildStatus()) {
                case 0:  //没有被添加
                    ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.pop_un_select_icon);
                    ((TextView) helper.getView(R.id.tv_content)).setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_cancel_text_color));
                    break;
                case 1:  //被添加了
                    ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.pop_select_icon);
                    ((TextView) helper.getView(R.id.tv_content)).setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_ok_bg_color));
                    break;
                case 2:  //样式是一半的样式
                    ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.pop_half_select_icon);
                    ((TextView) helper.getView(R.id.tv_content)).setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_cancel_text_color));
                    break;
            }
            // Only the icon is registered, so tapping elsewhere on the row is handled by the
            // ordinary item-click listener and not the child one.
            helper.addOnClickListener(R.id.iv);
        }

    }
}
