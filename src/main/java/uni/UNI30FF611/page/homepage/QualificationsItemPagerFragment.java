/*
 * Shows one tab's list of qualification entries, filtered by a keyword that is sent to the server.
 * initView builds the list and then requests with the tab's key, except that the "全部" key is sent
 * as an empty keyword. The last keyword is kept so that pull-to-refresh and later searches reload
 * the same filter. Tapping a row opens the detail page for that entry's id.
 */
package uni.UNI30FF611.page.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.HomeQuaBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class QualificationsItemPagerFragment extends BaseLazyFragment {

    @BindView(R.id.ry_profitlist)
    EasyRecyclerView recyclerView;
    private QualificationsRyAdapter tab1RyAdapter;

    /**
     * Keyword of the latest request. It starts empty and is reused by pull-to-refresh.
     */
    private String lastWord = "";


    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {
    }
    @Override
    protected int provideLayout() {
        return R.layout.ry_list_layout;
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before any request, because the success callback writes straight
        // into it.
        initRy();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String key = arguments.getString("key");
            //请求数据
            if ("全部".equals(key)) {
                requestlist("");
            } else {
                requestlist(key);
            }
        }
    }

    public void initRy() {
        //设置列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //设置分割线
        SpaceDecoration itemDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new QualificationsRyAdapter(getActivity(), QualificationsItemPagerFragment.this);
        recyclerView.setAdapter(tab1RyAdapter);
        recyclerView.setRefreshing(false, false);
        tab1RyAdapter.setOnItemClickListener(position -> {
            QualificationsInfoFragment infoFragment = new QualificationsInfoFragment();
            Bundle bundle = new Bundle();
            //传值
            bundle.putInt("id", tab1RyAdapter.getAllData().get(position).id);
            infoFragment.setArguments(bundle);
            startFragment(infoFragment);
        });
        //刷新
        recyclerView.setRefreshing(true);
        //下拉刷新
        recyclerView.setRefreshListener(() -> {
            requestlist(lastWord);
        });
    }

    public void requestlist(String keyword) {
        Map<String, String> map = new HashMap<>();
        // Saved before the request is sent, so a pull-to-refresh during the request repeats this
        // keyword.
        lastWord = keyword;
        map.put("wordkey", keyword);
        HttpUtils.request("/api/index/zizhi", map, new HttpUTilsRequestCallback<HomeQuaBean>(HomeQuaBean.class) {
            @Override
            public void success(HomeQuaBean infoBeen) {
                // Old rows are dropped only once the new response arrives, so the list is replaced
                // rather than appended to.
                tab1RyAdapter.clear();
                List<HomeQuaBean.DataDTO> datas = infoBeen.data;
                tab1RyAdapter.addAll(datas);
                if (datas == null || datas.size() <= 0) {
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Entry point for searches typed into the list screen's search box.
     */
    public void refresh(String keyword) {
        requestlist(keyword);
    }

}
