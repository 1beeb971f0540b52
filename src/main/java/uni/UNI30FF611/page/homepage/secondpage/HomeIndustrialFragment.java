/*
 * Shows a two-column, paged product grid for one group. The group id comes from the int "type"
 * argument, and the top-bar title comes from the "title" argument. initView wires the grid, fires
 * the first refresh and loads that group's categories, which fill a horizontal tab strip and a
 * popup grid opened from bt_feilei. Tab clicks, popup picks, pull-to-refresh and load-more all go
 * through request, sharing currentpage and currentTypeId so that later pages keep the category of
 * the first. Page 1 responses replace the grid; later pages append.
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

public class HomeIndustrialFragment extends BaseLazyFragment {
    /**
     * Backs the product grid. request clears it for page 1 and appends otherwise, and the item
     * click reads products from it by position.
     */
    private BusinessInfoRyAdapter tab1RyAdapter;
    private TypesAdapter typesAdapter;
    /**
     * Last category picked. Its isselect flag is the highlight that a refresh clears and that a
     * popup pick moves.
     */
    private ProductTypesBean.DataDTO choiceType;
    /**
     * Starts at 0, but the refresh fired from initView sets it to 1 before any load-more can run.
     */
    private int currentpage = 0;
    /**
     * Group id from the arguments, 0 by default. It is sent as tid with every product request and
     * in the category list URL.
     */
    private int type;
    private String currentTypeId = "";
    /**
     * currentTypeId holds the selected category id as text and currentName its name. Refresh resets
     * both to "", and load-more reuses them.
     */
    private String currentName = "";
    /**
     * Top-bar title from the arguments; it stays null when absent and is passed to setTitle as is.
     */
    private String title;
    private TypesGridRyAdapter typesGridRyAdapter;
    private ProductWOrdKwyPoPu mNormalPopup;

    @BindView(R.id.ry_qualifications)
    EasyRecyclerView recyclerView;
    @BindView(R.id.title_types)
    EasyRecyclerView title_types;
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
        topbar.setTitle(title);
    }

    /**
     * Builds the horizontal category strip. The adapter and its listener are made only once, but
     * the layout manager and the 8dp spacing are applied on every call, so a second call would add
     * another decoration.
     */
    private void initTitleTabs(EasyRecyclerView title_types) {
        if(typesAdapter == null){
            typesAdapter = new TypesAdapter(getContext());
            title_types.getRecyclerView().setHorizontalScrollBarEnabled(false);
            typesAdapter.setOnItemClickListener(position -> {});
            // A tab click starts a page-1 query for that category and stores its id and name for
            // load-more. setRefreshing(true) only shows the spinner, so the refresh listener does
            // not clear the category.
            typesAdapter.setListener(position -> {
                if(HomeIndustrialFragment.this.title_types!=null)
                    HomeIndustrialFragment.this.title_types.getRecyclerView().smoothScrollToPosition(position);
                currentpage = 1;
                choiceType = typesAdapter.getItem(position);
                recyclerView.setRefreshing(true);
                currentTypeId = choiceType.id+"";
                currentName = choiceType.name;
                request(""+currentpage,currentTypeId,choiceType.name);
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
        // Arguments must be read before initTopbar and typetables, which use title and type.
        Bundle arguments = getArguments();
        if(arguments!=null){
            type = arguments.getInt("type",0);
            title = arguments.getString("title");
        }
        initTopbar();
        tab1RyAdapter = new BusinessInfoRyAdapter(getContext());
        GridLayoutManager tab1GridLayoutManager = new GridLayoutManager(getContext(), 2);
        tab1GridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceDecoration tab1SpaceDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(tab1SpaceDecoration);

        recyclerView.setLayoutManager(tab1GridLayoutManager);
        recyclerView.setAdapter(tab1RyAdapter);
        // Products take one column each, while the adapter's lookup lets the load-more footer span
        // both columns.
        tab1GridLayoutManager.setSpanSizeLookup(tab1RyAdapter.obtainGridSpanSizeLookUp(2));
        // Without login a tap only opens LoginFragment with an empty callback. With login it opens
        // ProductInfoFragment with type "3" and the product id, and pops this page when that
        // fragment calls back.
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

        // Refresh drops any category: it clears the highlight, the list, the page and both stored
        // values, then asks for page 1 with an empty fid.
        recyclerView.setRefreshListener(() -> {
            chiceTypeIsSelect();
            tab1RyAdapter.clear();
            currentpage = 1;
            currentTypeId = "";
            currentName = "";
            request("1","","");
        });
        // The second true also invokes the refresh listener above, so this sends the first
        // request; onLazyLoadData stays empty.
        recyclerView.setRefreshing(true,true);
        // Load-more raises the page first. For example, after page 1 it requests page 2 with the
        // stored category id.
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, () -> {
            currentpage++;
            request(""+currentpage,currentTypeId,currentName);
        });
        initTitleTabs(title_types);
        // Names are copied in typesAdapter order, so popup positions match strip positions; the
        // popup click depends on that.
        bt_feilei.setOnClickListener(v->{
            List<ProductTypesBean.DataDTO> allData = typesAdapter.getAllData();
            ArrayList<String> list = new ArrayList<>();
            for(int i=0;i<allData.size();i++){
                list.add(allData.get(i).name);
            }
            popuwindow(list);
        });
        typetables();
    }

    @Override
    public void onLazyLoadData() {

    }

    /**
     * Posts the product query with tid set to the group, type fixed at "3" and fid set to the
     * category id, where "" means no category.
     */
    public void request(String page,String typeid,String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid",type+"");
        map.put("page",page);
        map.put("type","3");
        map.put("fid",typeid);
        LogUtils.d(map);
        HttpUtils.request("/api/index/fenlei",map,new HttpUTilsRequestCallback<BusinessProductList>(BusinessProductList.class) {
            @Override
            public void success(BusinessProductList datas) {
                List<BusinessProductList.DataDTO> data1 = datas.data;
                // currentpage is read when the response arrives. Page 1 replaces the grid, and
                // other pages append.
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
     * The group is passed in the URL query string with an empty map; for example, type 5 requests
     * /api/index/gettypes?tid=5. addAll appends only when code is 1.
     */
    public void typetables() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.request("/api/index/gettypes?tid="+type,map,new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean datas) {
                if(datas.code==1){
                    typesAdapter.addAll(datas.data);
                }
            }
        });
    }
    /**
     * Builds a fresh three-column grid of category names and shows it in a popup anchored to
     * bt_feilei. A pick selects the category at the same index in typesAdapter.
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
            if(HomeIndustrialFragment.this.title_types!=null)
                HomeIndustrialFragment.this.title_types.getRecyclerView().smoothScrollToPosition(position);
            currentpage = 1;
            // A popup pick moves the isselect highlight itself, then redraws the strip.
            if(choiceType!=null&&choiceType.isselect){
                choiceType.isselect = false;
            }
            choiceType = typesAdapter.getItem(position);
            choiceType.isselect = true;
            typesAdapter.notifyDataSetChanged();
            recyclerView.setRefreshing(true);
            currentTypeId = choiceType.id+"";
            currentName = choiceType.name;
            request(""+currentpage,choiceType.id+"",choiceType.name);
            currentpage = 1;
        });



        // Width is 90% of the screen width truncated to int, for example 972 on a 1080px screen;
        // the height wraps the grid.
        mNormalPopup = new ProductWOrdKwyPoPu(getContext(), (int) (QMUIDisplayHelper.getScreenWidth(getContext())*0.9), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mNormalPopup
                .view(typesGridRy)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 20))
                .edgeProtection(10)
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
