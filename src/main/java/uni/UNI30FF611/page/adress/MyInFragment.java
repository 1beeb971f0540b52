/*
 * Lists the users the current user has invited, each row showing an avatar from headerurl and the
 * nickname with the mobile number, in a pull-to-refresh list. initView builds the adapter in
 * initry, and initry's refresh listener calls request. setRefreshing(true, true) triggers the
 * first load through that listener. request fetches "api/user/wode_yaoqing" and replaces all rows
 * on code 1 or 200; on any other code it toasts the server message.
 */
package uni.UNI30FF611.page.adress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.MyinvitationBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class MyInFragment extends BaseLazyFragment {
    private String num;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ry_list)
    EasyRecyclerView ry_list;
    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("我的邀请");
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        // The layout must contain the topbar and ry_list ids bound above.
        return R.layout.fragment_wuliu;
    }

    @Override
    protected void initView(View view) {
        initTopbar();
        initry();

    }
    public void initry() {
        ry_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Anonymous adapter with its own holder; the layout argument is ignored and every row
        // inflates fragment_myin_item.
        recyclerAdatper = new RecyclerArrayAdapter<MyinvitationBean.DTO>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(parent, viewType);
            }

            class ViewHolder extends BaseViewHolder<MyinvitationBean.DTO> {
                private ImageView image;
                private TextView tv_name_mobile;

                public ViewHolder(View itemView) {
                    super(itemView);
                }

                public ViewHolder(ViewGroup parent, int layout) {
                    super(parent, R.layout.fragment_myin_item);
                    image = $(R.id.image);
                    tv_name_mobile = $(R.id.tv_name_mobile);
                }

                @Override
                public void setData(MyinvitationBean.DTO bean) {
                    HttpUtils.into(MyInFragment.this, bean.headerurl, image);
                    // Nickname and mobile are separated by three spaces, so nick "A" and mobile
                    // "1" show as "A   1".
                    tv_name_mobile.setText(bean.nick + "   " + bean.mobile);

                }
            }
        };
        ry_list.setAdapter(recyclerAdatper);
        ry_list.setRefreshListener(()->{
            request();
        });
        // The second argument true runs the refresh listener, so request is first called from
        // here.
        ry_list.setRefreshing(true, true);
    }
    public void request(){
        HttpUtils.request("api/user/wode_yaoqing", new HashMap<>(), new HttpUTilsRequestCallback<MyinvitationBean>(MyinvitationBean.class) {
            @Override
            public void success(MyinvitationBean bean) {
                // The rows are cleared before adding, so each refresh replaces the list instead of
                // appending to it.
                if (bean.code == 1 || bean.code == 200) {
                    recyclerAdatper.clear();
                    List<MyinvitationBean.DTO> data = bean.data;

                    recyclerAdatper.addAll(data);
                    // After the clear, an extra full redraw is issued when the response holds no
                    // rows.
                    if (data == null || data.size() <= 0) {
                        recyclerAdatper.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast(bean.msg);
                }
            }
        });
    }

    /**
     * Assigned in initry; request dereferences it, so initry must run first.
     */
    private RecyclerArrayAdapter<MyinvitationBean.DTO> recyclerAdatper;

    /**
     * Left empty because loading is driven by the refresh started in initry.
     */
    @Override
    public void onLazyLoadData() {

    }
}
