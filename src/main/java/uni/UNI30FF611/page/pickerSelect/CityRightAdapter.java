/*
 * Lists the cities of one province in a ListView and draws each city's check icon from its
 * isSelect flag. It highlights at most one row, the one at selection. The adapter shares the
 * CityDTO objects with its caller: a tap flips the flag on the object itself, then hands the
 * position to the static PopupRegionView.onRightAdapterResult callback, which must be set before
 * any row is tapped. notifyList swaps in another province's cities.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import uni.UNI30FF611.R;

/**
 * ListView adapter for the cities of one province (right column). A tap on a row toggles the
 * city and reports it through PopupRegionView.onRightAdapterResult.
 */
public class CityRightAdapter extends BaseAdapter {
    private final Context mContext;
    private List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> mDatas;
    /**
     * -1 means no row is highlighted, as no position equals it.
     */
    private int selection = -1;

    /**
     * highlight false (restoring a stored choice) marks the first selected city as the current row.
     */
    public CityRightAdapter(Context context, List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> datas, boolean highlight) {
        this.mContext = context;
        this.mDatas = datas;
        if (!highlight) {
            // The selection < 0 test stops the scan at the first selected city: flags false, true,
            // true give selection 1. With highlight true the scan is skipped and selection stays
            // -1.
            for (int i = 0; i < datas.size() && selection < 0; i++) {
                if (datas.get(i).isSelect) {
                    selection = i;
                }
            }
        }
    }

    /**
     * selection is kept as it is, so the same index stays highlighted in the new list until
     * setSelection is called.
     */
    public void notifyList(List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> dtoList) {
        this.mDatas = dtoList;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next getView; the caller must refresh the list to see it.
     */
    public void setSelection(int position) {
        selection = position;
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
        ViewHolder holder;
        // Each view is inflated once with its children cached in the tag, so recycled rows skip
        // findViewById.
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
        AllRegionBean.RegionDTO.ProvinceDTO.CityDTO city = mDatas.get(position);
        holder.tv_catogray.setText(city.name);
        holder.checkBox.setBackgroundResource(city.isSelect ? R.mipmap.tijiao5 : R.mipmap.tijiao6);
        if (position == selection) {
            holder.tv_catogray.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.rl_left.setBackgroundResource(R.color.white);
        } else {
            holder.rl_left.setBackgroundResource(R.color.left_title);
        }
        // The listener is set again on every bind so it captures this row's city and position, not
        // those of a recycled row's earlier item. The adapter does not redraw after the toggle, so
        // the check icon changes only when the list is refreshed.
        holder.linear_select.setOnClickListener(v -> {
            city.setSelect(!city.isSelect);
            PopupRegionView.onRightAdapterResult.getMsg(position);
        });
        return convertView;
    }

    class ViewHolder {
        ImageView checkBox;
        LinearLayout linear_select;
        LinearLayout rl_left;
        TextView tv_catogray;
    }
}
