/*
 * Shows the user's message list under a top bar with a back button, loads the items from the
 * server on refresh, and marks an item read when it is tapped. The adapter is filled only by
 * requestMsglist, which runs only from the refresh listener. Tapping a row updates that row
 * locally and reports the read to the server. The count the server returns is then posted on the
 * default EventBus.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.MsgListItem;
import uni.UNI30FF611.bean.MsgRead;
import uni.UNI30FF611.bean.event.EventNoSeeMsg;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.TypeJump;

public class MsgNoSeeListFragment extends BaseLazyFragment {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.ry_msg_no_see)
    EasyRecyclerView recyclerView;
    private MsgListRyAdapter tab1RyAdapter;
    @Override
    protected void initView(View view) {
        initTopbar();
        initry();
    }

    private  void initry() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new MsgListRyAdapter(getActivity());
        recyclerView.setAdapter(tab1RyAdapter);
        // onLazyLoadData is empty, so the refresh listener set below is the only place the list
        // gets loaded.
        recyclerView.setRefreshing(true, true);
        recyclerView.setRefreshListener(() -> {
            // Clearing first keeps a reload from appending the same items a second time, since the
            // response is added with addAll.
            tab1RyAdapter.clear();
            requestMsglist();
        });

        tab1RyAdapter.setOnItemClickListener(position -> {
            MsgListItem.DataDTO bj = tab1RyAdapter.getItem(position);
            int type =   bj.type;
            int sid = bj.sid;
            // The read flag is set locally right away, without waiting for the request, and
            // notifyItemChanged rebinds the row so its unread marker is hidden.
            requestMsgReaded(bj.id);
            bj.du=1;
            tab1RyAdapter.notifyItemChanged(position);
          TypeJump.jump(this, bj);
        });
    }
    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(view1 -> {
            popBackStack();
        });
        topbar.setTitle("消息");
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        return R.layout.msg_no_see_list_fragment;
    }

    @Override
    public void onLazyLoadData() {

    }
    public   void requestMsglist() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.request("/api/xiaoxi/getXiaoxiList", params, new HttpUTilsRequestCallback<MsgListItem>(MsgListItem.class) {
            @Override
            public void success(MsgListItem bj) {
               // Any other code leaves the list as it is and shows no message.
               if(bj.code==1) {
                   tab1RyAdapter.addAll(bj.data);
               }

            }
        });
    }

    public   void requestMsgReaded(int  id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id+"");
        HttpUtils.request("/api/xiaoxi/du", params, new HttpUTilsRequestCallback<MsgRead>(MsgRead.class) {
            @Override
            public void success(MsgRead read) {
               if(read.code==1) {
                   // read.count is whatever the server returns with the read confirmation; it is
                   // passed on unchanged in the event.
                   EventNoSeeMsg eventNoSeeMsg = new EventNoSeeMsg(read.count);
                   EventBus.getDefault().post(eventNoSeeMsg);
               }
            }
        });
    }
}
