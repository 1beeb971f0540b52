/*
 * Shows a vertical list of LiveListRyAdapter rows under a top bar with a fixed title. initView
 * builds the top bar first, then the layout manager, a 20-pixel item gap and the adapter.
 * initDagger and onLazyLoadData are empty, so all setup happens in initView.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;

@Deprecated
public class HotProductFragment extends BaseLazyFragment {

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
        // The back button pops this fragment off the back stack rather than finishing the
        // activity.
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });
        topbar.setTitle("全网热卖");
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


        // Turns off the pull-to-refresh indicator; the second false keeps any refresh listener
        // from being called.
        recyclerView.setRefreshing(false, false);
    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }
}
