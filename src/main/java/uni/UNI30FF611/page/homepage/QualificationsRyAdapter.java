/*
 * Adapts qualification entries to list rows that show the name, the company and a picture. The
 * hosting fragment is kept so that each row's image loading is tied to it through
 * HttpUtils.intoNoHttp.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.HomeQuaBean;
import uni.UNI30FF611.utils.HttpUtils;

public class QualificationsRyAdapter extends RecyclerArrayAdapter<HomeQuaBean.DataDTO> {
    Fragment fragment;

    public QualificationsRyAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualificationsViewHolder(parent, viewType);
    }

    class QualificationsViewHolder extends BaseViewHolder<HomeQuaBean.DataDTO> {

        private TextView q_name;
        private TextView tv_c_name;
        private ImageView iv_icon;

        public QualificationsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The layout_id argument is ignored. Every row uses the same item layout, and its three
         * views are looked up once here rather than on each bind.
         */
        public QualificationsViewHolder(ViewGroup viewGroup, int layout_id) {
            super(viewGroup, R.layout.recycle_item_home_qua_item);
            q_name = $(R.id.q_name);
            tv_c_name = $(R.id.tv_c_name);
            iv_icon = $(R.id.iv_icon);

        }

        @Override
        public void setData(HomeQuaBean.DataDTO dto) {
            // A null entry leaves the row showing whatever it held before.
            if (dto == null) {
                return;
            }
            q_name.setText(dto.name);
            tv_c_name.setText(dto.company);
            HttpUtils.intoNoHttp(fragment, dto.pic, iv_icon);
        }
    }
}
