/*
 * Backs a ListView of provinces, where each row shows the province name, a check icon taken from
 * its select flag, and a highlighted style for the row at selection. Tapping a row's select area
 * flips that flag and reports the position to PopupRegionView.onMiddleAdapterResult, whose
 * listener handles any redraw.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;

public class ProvinceMiddleAdapter extends BaseAdapter {
    /* 上下文 */
    private Context mContext;
    /* 布局 */
    private LayoutInflater mLayoutInflater;
    /* 数据源 */
    List<AllRegionBean.RegionDTO.ProvinceDTO> mDatas = new ArrayList<>();
    ViewHolder holder = null;
    private List<String> stringList = new ArrayList<>();
    private List<String> singleLevelList_selected = new ArrayList<>();
    public static Map<Integer, Boolean> isSelected;
    /**
     * The given list is kept as is, not copied, so flag changes made here show up in the caller's
     * list.
     */
    public ProvinceMiddleAdapter(Context context, List<AllRegionBean.RegionDTO.ProvinceDTO> datas) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyList(List<AllRegionBean.RegionDTO.ProvinceDTO> dtoList) {
        this.mDatas = dtoList;
        notifyDataSetChanged();
    }

    /**
     * Index of the highlighted row. setSelection only stores it, so it shows after the next
     * redraw, such as a notifyList call.
     */
    int selection=0;
    public void setSelection(int position) {
        selection=position;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View-holder reuse: child views are looked up once per inflated row and kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classes, null);
            holder = new ViewHolder();
            holder.rl_left = convertView.findViewById(R.id.rl_left);
            holder.tv_catogray = convertView.findViewById(R.id.tv_catogray);
            holder.checkBox = convertView.findViewById(R.id.my_CheckBox);
            holder.linear_select = convertView.findViewById(R.id.linear_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_catogray.setText(mDatas.get(position).name);

        // tijiao5 marks a selected province and tijiao6 an unselected one.
        if(mDatas.get(position).isSelect()){
            holder.checkBox.setBackgroundResource(R.mipmap.tijiao5);
        }else{
            holder.checkBox.setBackgroundResource(R.mipmap.tijiao6);
        }

        // The highlighted row gets the red left stroke, black text and a white backing; other rows
        // use the empty drawable on the left_title color.
        if (position == selection) {
            holder.tv_catogray.setBackgroundResource(R.drawable.rec_red_left_stroke);
            holder.tv_catogray.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.rl_left.setBackgroundResource(R.color.white);
        } else {
            holder.tv_catogray.setBackgroundResource(R.drawable.empty);
            holder.rl_left.setBackgroundResource(R.color.left_title);
        }

        // Rebound on every getView, so it refers to the position this recycled view now shows.
        holder.linear_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(mDatas.get(position).isSelect()){
                   mDatas.get(position).setSelect(false);
                   // The boolean is the flag before the tap: true means the province was just
                   // deselected, false means it was just selected. The icon is not changed here.
                   PopupRegionView.onMiddleAdapterResult.getMsg(position,true);
               }else{
                   mDatas.get(position).setSelect(true);
                   PopupRegionView.onMiddleAdapterResult.getMsg(position,false);
               }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public ImageView checkBox;
        LinearLayout linear_select;
        LinearLayout rl_left;
        TextView tv_catogray;
    }

}
