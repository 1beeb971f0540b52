/*
 * Renders one province row in the area picker popup, the middle level between regions and cities.
 * It shows the name, a background that marks the selected province, and a check icon for its
 * cities. Taps on the icon go to the adapter's child-click listener.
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
public class BiddPopProvinceAdapter extends BaseQuickAdapter<AllRegionBean.RegionDTO.ProvinceDTO, BaseViewHolder> {

    public BiddPopProvinceAdapter(int layoutResId, @Nullable List<AllRegionBean.RegionDTO.ProvinceDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllRegionBean.RegionDTO.ProvinceDTO item) {

        if (item != null) {
            ((TextView) helper.getView(R.id.tv_content)).setText(item.getName());
            ((TextView) helper.getView(R.id.tv_content)).setTextColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_item_normal_text_color));
            // The selected province turns white, matching the city list next to it. The others use
            // the province background, which is also the colour of the selected region row.
            if (item.isSelect()) {    //如果被点了就变色
                helper.getView(R.id.rootLayout).setBackgroundColor(JTAPPlication.getInstance().getResources().getColor(R.color.white));
            } else {    //还原状态
                helper.getView(R.id.rootLayout).setBackgroundColor(JTAPPlication.getInstance().getResources().getColor(R.color.pop_up_area_province_bg_color));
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
            // The icon id is registered so its taps reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.iv);
        }

    }
}
