/*
 * Backs the left-hand ListView of regions, one row per RegionDTO showing its name, a check icon
 * from its select flag, and a highlighted style for the row at selection. Each row's select area
 * is hidden when it is bound. Its click handler flips the region's flag and reports the position
 * to PopupRegionView.onLeftAdapterResult.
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

import uni.UNI30FF611.R;

public class RegionLeftAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private LayoutInflater inf;
    RegionLeftAdapter.ViewHolder holder = null;
    List<AllRegionBean.RegionDTO> regionDTOS;
    /**
     * The list is kept as given; notifyList swaps it and redraws.
     */
    public RegionLeftAdapter(Context context, List<AllRegionBean.RegionDTO> regionDTOS) {
        this.context=context;
        this.regionDTOS=regionDTOS;
        inf = LayoutInflater.from(this.context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyList(List<AllRegionBean.RegionDTO> regionDTOStrings) {
        this.regionDTOS = regionDTOStrings;
        notifyDataSetChanged();
    }

    private List<String> singleLevelList_selected = new ArrayList<>();
    /**
     * Highlighted row index, 0 by default so the first region starts highlighted; a change shows
     * at the next getView.
     */
    int selection=0;
    public void setSelection(int position) {
        selection=position;
    }
    @Override
    public int getCount() {
        return regionDTOS.size();
    }

    @Override
    public Object getItem(int position) {
        return regionDTOS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row and cached in its tag for reuse.
        if (convertView == null) {
            convertView = inf.inflate(R.layout.item_left_classes, null);
            holder = new RegionLeftAdapter.ViewHolder();
            holder.rl_left = convertView.findViewById(R.id.rl_left);
            holder.tv_catogray = convertView.findViewById(R.id.tv_catogray);
            holder.checkBox = convertView.findViewById(R.id.my_CheckBox);
            holder.linear_select = convertView.findViewById(R.id.linear_select);
            convertView.setTag(holder);
        } else {
            holder = (RegionLeftAdapter.ViewHolder) convertView.getTag();
        }

        // The highlighted row gets the red left stroke, black text and a white backing; others get
        // the empty drawable on the left_title color.
        if (position == selection) {
            holder.tv_catogray.setBackgroundResource(R.drawable.rec_red_left_stroke);
            holder.tv_catogray.setTextColor(context.getResources().getColor(R.color.black));
            holder.rl_left.setBackgroundResource(R.color.white);
        } else {
            holder.tv_catogray.setBackgroundResource(R.drawable.empty);
            holder.rl_left.setBackgroundResource(R.color.left_title);
        }

        holder.tv_catogray.setText(regionDTOS.get(position).getName());

        if(regionDTOS.get(position).isSelect()){
            holder.checkBox.setBackgroundResource(R.mipmap.tijiao5);
        }else{
            holder.checkBox.setBackgroundResource(R.mipmap.tijiao6);
        }
        // Hidden on every bind, so reused rows never show it.
        holder.linear_select.setVisibility(View.GONE);//先设置成不显示

        holder.linear_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in place; only the position is reported, so the listener reads
                // the new flag from the list.
                if(regionDTOS.get(position).isSelect()){
                    regionDTOS.get(position).setSelect(false);
                }else{
                    regionDTOS.get(position).setSelect(true);
                }

                PopupRegionView.onLeftAdapterResult.getMsg(position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView checkBox;
        LinearLayout linear_select;
        LinearLayout rl_left;
        TextView tv_catogray;
    }
}
