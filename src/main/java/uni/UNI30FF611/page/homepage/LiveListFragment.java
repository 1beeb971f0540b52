/*
 * Lists live streams fetched from /api/index/zhibo and hands a tapped item's url to the system as
 * a view intent. initView sets up the top bar, a vertical list with a 20-pixel item gap and the
 * adapter, and registers the click handler. It then sends the request with no parameters.
 * onLazyLoadData does nothing.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.HomeLiveList;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class LiveListFragment extends BaseLazyFragment {

    @BindView(R.id.ry_qualifications)
    EasyRecyclerView recyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private LiveListRyAdapter tab1RyAdapter;

    @Override
    protected int provideLayout() {
        return R.layout.livelist_layout;
    }

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });
        topbar.setTitle("现场直播");
    }

    @Override
    protected void initView(View view) {
        initTopbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new LiveListRyAdapter(getActivity());
        recyclerView.setAdapter(tab1RyAdapter);


        // Turns off the refresh indicator without calling a refresh listener.
        recyclerView.setRefreshing(false, false);

        tab1RyAdapter.setOnItemClickListener(position -> {
            HomeLiveList.DataDTO item = tab1RyAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The url is opened outside the app: ACTION_VIEW with the parsed Uri lets Android pick
            // an app that handles it, such as a browser for an http link.
            Uri content_url = Uri.parse(item.url);
            intent.setData(content_url);
            startActivity(intent);
        });


        HttpUtils.request("/api/index/zhibo", new HashMap<>(), new HttpUTilsRequestCallback<HomeLiveList>(HomeLiveList.class) {
            @Override
            public void success(HomeLiveList homeLiveList) {
                // Clearing before addAll makes each successful response replace the rows rather
                // than add to them, so a repeated response does not duplicate entries.
                tab1RyAdapter.clear();
                tab1RyAdapter.addAll(homeLiveList.data);
            }
        });

    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }
}
