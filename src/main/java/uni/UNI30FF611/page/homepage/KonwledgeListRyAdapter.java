/*
 * Adapts HomeKnowListBean.DataDTO items to rows that show each item's name and ftime, inflated
 * from the same row layout LiveListRyAdapter uses.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.HomeKnowListBean;

public class KonwledgeListRyAdapter extends RecyclerArrayAdapter<HomeKnowListBean.DataDTO> {


    public KonwledgeListRyAdapter(Context context) {
        super(context);
    }

    public KonwledgeListRyAdapter(Context context, List<HomeKnowListBean.DataDTO> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder, so the list has one kind of row.
        return new QualificationsViewHolder(parent, viewType);
    }


    class QualificationsViewHolder extends BaseViewHolder<HomeKnowListBean.DataDTO> {
        private TextView name, time;

        /**
         * This constructor leaves name and time unset; only the parent-and-viewType constructor,
         * which OnCreateViewHolder calls, looks them up.
         */
        public QualificationsViewHolder(View itemView) {
            super(itemView);
        }

        public QualificationsViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_live_list_item);
            name = $(R.id.name);
            time = $(R.id.time);
        }
        @Override
        public void setData(HomeKnowListBean.DataDTO o) {
            // Both values are shown as the DTO holds them, with no formatting of ftime.
            name.setText(o.name);
            time.setText(o.ftime);
        }
    }

}
