/*
 * Lists knowledge articles fetched from /api/index/fangbao and opens a KnowledgeInfoFragment for
 * the one tapped. initView sets up the top bar, the vertical list with a 20-pixel item gap and the
 * adapter, and registers the click handler. It then starts the request, whose callback appends the
 * returned items to the adapter. Nothing is loaded in onLazyLoadData, so the request goes out each
 * time initView runs.
 */
package uni.UNI30FF611.page.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.HomeKnowListBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class KnowledgeFragment extends BaseLazyFragment {

    @BindView(R.id.ry_qualifications)
    EasyRecyclerView recyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private KonwledgeListRyAdapter tab1RyAdapter;

    @Override
    protected int provideLayout() {
        return R.layout.livelist_layout;
    }

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });
        topbar.setTitle("防爆知识");
    }

    @Override
    protected void initView(View view) {
        initTopbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new KonwledgeListRyAdapter(getActivity());
        recyclerView.setAdapter(tab1RyAdapter);


        recyclerView.setRefreshing(false, false);

        tab1RyAdapter.setOnItemClickListener(position -> {
            KnowledgeInfoFragment knowledgeInfoFragment = new KnowledgeInfoFragment();
            Bundle args = new Bundle();
            // The id is turned into a String because KnowledgeInfoFragment reads it with
            // getString; an int stored under this key would make that read return null.
            args.putString("id",tab1RyAdapter.getItem(position).id+"");
            args.putString("EXTRA_TITLE", tab1RyAdapter.getItem(position).name);
            knowledgeInfoFragment.setArguments(args);
            startFragment(knowledgeInfoFragment);
        });

        HttpUtils.request("/api/index/fangbao", new HashMap<>(), new HttpUTilsRequestCallback<HomeKnowListBean>(HomeKnowListBean.class) {
            @Override
            public void success(HomeKnowListBean knowList) {
                // addAll appends without clearing first. A new adapter is made on every initView,
                // so the list holds just this request's items.
                tab1RyAdapter.addAll(knowList.data);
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
