/*
 * Shows a list of the users the current user has invited, one line per user with nickname and
 * mobile number, under a top bar with a back button. The data is fetched in initView and added to
 * an adapter defined inline. A response whose code is not 1 shows its msg as a toast instead.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;
import android.view.ViewGroup;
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

@Deprecated
public class MyInvitationFragment extends BaseLazyFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private RecyclerArrayAdapter<MyinvitationBean.DTO> recyclerAdatper;
    @BindView(R.id.ry_imgs)
    EasyRecyclerView ry_imgs;

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(view1 -> {
            popBackStack();
        });
        topbar.setTitle("我的邀请");

    }
    @Override
    protected void initView(View view) {
        initTopbar();
        ry_imgs.setLayoutManager(new LinearLayoutManager(getActivity()));
       // Row type is ignored; every row uses the holder class below.
       recyclerAdatper = new RecyclerArrayAdapter<MyinvitationBean.DTO>(getContext()) {
           @Override
           public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
               return new ViewHolder(parent, viewType);
           }

           class ViewHolder extends BaseViewHolder<MyinvitationBean.DTO> {
               private TextView name;

               public ViewHolder(View itemView) {
                   super(itemView);
               }

               public ViewHolder(ViewGroup parent, int viewType) {
                   super(parent , R.layout.recycle_item_invitation);
                   // Only this two-argument constructor looks up the name view; the
                   // single-argument one leaves it unset.
                   name = (TextView) $(R.id.name);
               }

               @Override
               public void setData(MyinvitationBean.DTO jb) {
                   // Each row shows the fixed label followed by nick, a space and mobile.
                   name.setText("用户："+jb.nick+" "+jb.mobile);
               }
           }
       };
       ry_imgs.setAdapter(recyclerAdatper);

        // The request goes out from initView with no parameters; onLazyLoadData is empty, so this
        // is the only load.
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.request("/api/user/wode_yaoqing", params, new HttpUTilsRequestCallback<MyinvitationBean>(MyinvitationBean.class) {
            @Override
            public void success(MyinvitationBean bj) {
               if(bj.code ==1) {
                  List<MyinvitationBean.DTO> data =  bj.data;
                   recyclerAdatper.addAll(data);
               } else {
                   ToastUtil.showShortToast(bj.msg);
               }
            }
        });
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        // The ids topbar and ry_imgs bound above must exist in this layout.
        return R.layout.info_lvd_layout_fragment;
    }

    @Override
    public void onLazyLoadData() {

    }
}
