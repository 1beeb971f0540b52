/*
 * Adapts HomeLiveList.DataDTO items to rows that show name and ftime; LiveListFragment and
 * HotProductFragment both use it.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.HomeLiveList;

public class LiveListRyAdapter extends RecyclerArrayAdapter<HomeLiveList.DataDTO> {

    public LiveListRyAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the same holder type for every viewType.
        return new QualificationsViewHolder(parent, viewType);
    }


    class QualificationsViewHolder extends BaseViewHolder<HomeLiveList.DataDTO> {
        private TextView name, time;

        /**
         * name and time stay unset here; only the two-argument constructor used by
         * OnCreateViewHolder finds them in the row.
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
        public void setData(HomeLiveList.DataDTO dto) {
           name.setText(dto.name);
            time.setText(dto.ftime);
        }
    }

}
