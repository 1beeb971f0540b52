/*
 * Shows a two-column, paged product grid under a top bar whose title and search keyword both come
 * from the int "type" argument, 0 or 1. initView wires the grid, fires the first refresh and
 * fetches the category list. The categories then fill both a horizontal tab strip and a popup grid
 * opened from bt_feilei. Tab clicks, popup picks, pull-to-refresh and load-more all go through
 * request, sharing currentpage and currenttitle so that later pages keep the category of the first
 * one. Responses for page 1 replace the grid; other pages append to it.
 */
package uni.UNI30FF611.page.homepage.secondpage;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BusinessProductList;
import uni.UNI30FF611.bean.ProductTypesBean;
import uni.UNI30FF611.page.businesslist.BusinessInfoRyAdapter;
import uni.UNI30FF611.page.cproducts.CenterLayoutManager;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.cproducts.ProductWOrdKwyPoPu;
import uni.UNI30FF611.page.cproducts.TypesAdapter;
import uni.UNI30FF611.page.cproducts.TypesGridRyAdapter;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.UserUtils;

public class HomeHotSpecialFragment extends BaseLazyFragment {
    /**
     * Backs the product grid. request clears it for page 1 and appends otherwise, and the item
     * click reads products from it by position.
     */
    private BusinessInfoRyAdapter tab1RyAdapter;
    private TypesAdapter typesAdapter;
    /**
     * Last category picked. Its isselect flag is the highlight that chiceTypeIsSelect clears on
     * refresh and that a popup pick moves to the new category.
     */
    private ProductTypesBean.DataDTO choiceType;
    /**
     * Page last requested. It starts at 0, but the refresh fired from initView sets it to 1 before
     * any load-more, so the first load-more asks for page 2.
     */
    private int currentpage = 0;
    /**
     * 0 or 1 from the arguments; it picks both the top-bar title and the wordkey sent with every
     * request. Any other value sets neither.
     */
    private int type;
    /**
     * Category name sent as xilie on load-more. "" means no category, as after a refresh.
     */
    private String currenttitle = "";
    private TypesGridRyAdapter typesGridRyAdapter;
    /**
     * Popup last shown; each bt_feilei click replaces it with a new one.
     */
    private ProductWOrdKwyPoPu mNormalPopup;

    @BindView(R.id.ry_qualifications)
    EasyRecyclerView recyclerView;
    @BindView(R.id.title_types)
    EasyRecyclerView title_types;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bt_feilei)
    TextView bt_feilei;

    @Override
    protected int provideLayout() {
        return R.layout.hot_splist_layout;
    }

    @Override
    protected void initDagger() {

    }
    protected void initTopbar() {
        topbar.addLeftBackImageButton()
                .setOnClickListener(v -> popBackStack());
        if(type == 0){
            topbar.setTitle("全网热卖");
        }else if(type==1){
            topbar.setTitle("限时特价");
        }
    }

    /**
     * Builds the horizontal category strip. The adapter and its click listener are made only once,
     * but the layout manager and the 8dp spacing are applied on every call, so a second call would
     * stack another decoration.
     */
    private void initTitleTabs(EasyRecyclerView title_types) {
        if(typesAdapter == null){
            typesAdapter = new TypesAdapter(getContext());
            title_types.getRecyclerView().setHorizontalScrollBarEnabled(false);
            typesAdapter.setOnItemClickListener(position -> {});
            // A tab click starts a fresh page-1 query for that category and stores its name so
            // load-more keeps it. setRefreshing(true) here only shows the spinner and does not
            // fire the refresh listener, which would drop the category.
            typesAdapter.setListener(position -> {
                if(HomeHotSpecialFragment.this.title_types!=null)
                    HomeHotSpecialFragment.this.title_types.getRecyclerView().smoothScrollToPosition(position);
                currentpage = 1;
                choiceType = typesAdapter.getItem(position);
                recyclerView.setRefreshing(true);
                currenttitle = choiceType.name;
                request(""+currentpage,choiceType.name);
            });
        }
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_types.setLayoutManager(centerLayoutManager);
        title_types.addItemDecoration(new SpaceDecoration(DisplayUtil.dip2px(8)));
        title_types.setAdapter(typesAdapter);
    }

    @Override
    protected void initView(View view) {
        title.setVisibility(View.GONE);
        // Missing arguments or a missing key leave type at 0.
        Bundle arguments = getArguments();
        if(arguments!=null){
            type = arguments.getInt("type",0);
        }
        // type has to be read first, because initTopbar chooses the title from it.
        initTopbar();
        tab1RyAdapter = new BusinessInfoRyAdapter(getContext());
        GridLayoutManager tab1GridLayoutManager = new GridLayoutManager(getContext(), 2);
        tab1GridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceDecoration tab1SpaceDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(tab1SpaceDecoration);

        recyclerView.setLayoutManager(tab1GridLayoutManager);
        recyclerView.setAdapter(tab1RyAdapter);
        // Each product takes one of the two columns, while the adapter's lookup lets the load-more
        // footer span the full width.
        tab1GridLayoutManager.setSpanSizeLookup(tab1RyAdapter.obtainGridSpanSizeLookUp(2));
        // Without login a tap only opens LoginFragment, whose callback does nothing, so the
        // product does not open afterwards. With login it opens ProductInfoFragment with type "3"
        // and the product id, and pops this page when that fragment calls back.
        tab1RyAdapter.setOnItemClickListener(position -> {
            if(!UserUtils.isLogin()){
                LoginFragment fragment = new LoginFragment();
                fragment.setListener(o -> {
                });
                startFragment(fragment);
            }else{
                ProductInfoFragment productInfoFragment = new ProductInfoFragment();
                productInfoFragment.setListener(isPay->{
                    popBackStack();
                });
                Bundle bundle = new Bundle();
                bundle.putString("type","3");
                bundle.putString("id",""+ tab1RyAdapter.getItem(position).id);
                productInfoFragment.setArguments(bundle);
                startFragment(productInfoFragment);
            }
        });

        // Refresh drops any category: it clears the highlight and the list, resets paging and
        // currenttitle, and asks for page 1 with an empty xilie.
        recyclerView.setRefreshListener(() -> {
            chiceTypeIsSelect();
            tab1RyAdapter.clear();
            currentpage = 1;
            currenttitle = "";
            request("1","");
        });
        // The second true makes EasyRecyclerView also call the refresh listener above, so this
        // line sends the first request; onLazyLoadData stays empty.
        recyclerView.setRefreshing(true,true);
        // Load-more raises the page before sending. For example, after page 1 it asks for page 2
        // with the current category name.
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, () -> {
            currentpage++;
            request(""+currentpage,currenttitle);
        });
        initTitleTabs(title_types);
        // Names are copied in typesAdapter order, so popup positions match strip positions; the
        // popup click relies on this to look up the category by index.
        bt_feilei.setOnClickListener(v->{
            List<ProductTypesBean.DataDTO> allData = typesAdapter.getAllData();
            ArrayList<String> list = new ArrayList<>();
            for(int i=0;i<allData.size();i++){
                list.add(allData.get(i).name);
            }
            popuwindow(list);
        });
        // Runs last. Until its response adds categories, both the strip and the popup are empty.
        typetables();
    }

    @Override
    public void onLazyLoadData() {

    }

    /**
     * page is the page number as text, and category is the category name sent as "xilie"; refresh
     * passes "". The keyword follows type, as in initTopbar.
     */
    public void request(String page,String category) {
        // tid and type are fixed at "0", and wordkey is left out when type is neither 0 nor 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("tid","0");
        if(type == 0){
            map.put("wordkey","热卖");
        }else if(type ==1){
            map.put("wordkey","特价");
        }
        map.put("page",page);
        map.put("type","0");
        map.put("xilie",category);
        LogUtils.d(map);
        HttpUtils.request("/api/index/fenlei",map,new HttpUTilsRequestCallback<BusinessProductList>(BusinessProductList.class) {
            @Override
            public void success(BusinessProductList datas) {
                List<BusinessProductList.DataDTO> data1 = datas.data;
                // The check reads currentpage when the response arrives, not when the request was
                // sent. Page 1 responses replace the grid, and later pages append.
                if(1==currentpage){
                    tab1RyAdapter.clear();
                }
                tab1RyAdapter.addAll(data1);
            }
            @Override
            public void onError(int type) {
                if(tab1RyAdapter!=null){
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Fetches the category list with no parameters. addAll appends and runs only when code is 1,
     * so a second call would duplicate the tabs.
     */
    public void typetables() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.request("/api/xilie/lists",map,new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean datas) {
                if(datas.code==1){
                    typesAdapter.addAll(datas.data);
                }
            }
        });
    }
    /**
     * Builds a fresh three-column grid of category names and shows it as a popup anchored to
     * bt_feilei. A pick there selects the category at the same index in typesAdapter.
     */
    private void popuwindow(ArrayList<String> list) {
        typesGridRyAdapter = new TypesGridRyAdapter(getContext());
        EasyRecyclerView typesGridRy = new EasyRecyclerView(getActivity(),QMUIDisplayHelper.dp2px(getContext(),300));
        typesGridRy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typesGridRyAdapter.addAll(list);
        typesGridRy.setAdapter(typesGridRyAdapter);
        typesGridRy.setBackgroundResource(R.color.F7F7F7);
        typesGridRy.addItemDecoration(new SpaceDecoration(DisplayUtil.dip2px(5)));
        typesGridRy.setVerticalScrollBarEnabled(false);
        typesGridRyAdapter.setOnItemClickListener(position -> {
            if(mNormalPopup!=null){
                mNormalPopup.dismiss();
            }

            String item = typesGridRyAdapter.getItem(position);
            if(HomeHotSpecialFragment.this.title_types!=null)
                HomeHotSpecialFragment.this.title_types.getRecyclerView().smoothScrollToPosition(position);
            currentpage = 1;
            // Unlike a tab click, a popup pick moves the isselect highlight itself and then
            // redraws the strip.
            if(choiceType!=null&&choiceType.isselect){
                choiceType.isselect = false;
            }
            choiceType = typesAdapter.getItem(position);
            choiceType.isselect = true;
            typesAdapter.notifyDataSetChanged();
            recyclerView.setRefreshing(true);
            currenttitle = choiceType.name;
            request(""+currentpage,choiceType.name);
            currentpage = 1;
        });



        // Width is 90% of the screen width truncated to int, so a 1080px screen gives 972; the
        // height wraps the grid.
        mNormalPopup = new ProductWOrdKwyPoPu(getContext(), (int) (QMUIDisplayHelper.getScreenWidth(getContext())*0.9), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mNormalPopup
                .view(typesGridRy)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .edgeProtection(10)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 20))
                .skinManager(QMUISkinManager.defaultInstance(getContext()))
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .dismissIfOutsideTouch(true)
                .dimAmount(0.6f)
                .show(bt_feilei);
        // A tap on the popup's decor view also closes it.
        mNormalPopup.getDecorView().setOnClickListener(v -> {
            mNormalPopup.dismiss();
        });
    }
    /**
     * Removes the highlight from the last pick and redraws the strip, but keeps the choiceType
     * reference.
     */
    private void chiceTypeIsSelect() {
        if(choiceType!=null&&choiceType.isselect){
            choiceType.isselect = false;
            typesAdapter.notifyDataSetChanged();
        }
    }
}
