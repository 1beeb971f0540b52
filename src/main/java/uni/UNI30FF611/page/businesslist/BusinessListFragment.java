/*
 * Shows either a searchable list of businesses or, when opened with isinfo=true in its arguments,
 * a two-column grid of one business's products. initView picks the mode from the arguments, sets
 * up the adapter for that mode, and wires search and the back button. Each mode loads data by
 * posting a keyword to its endpoint and refilling its adapter in the callback. Tapping a business
 * opens a new instance of this fragment in product mode, with that business's id and name; tapping
 * a product opens ProductInfoFragment. isInfo routes search and pull-to-refresh to the right
 * request.
 */
package uni.UNI30FF611.page.businesslist;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BusinessList;
import uni.UNI30FF611.bean.BusinessProductList;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class BusinessListFragment extends BaseLazyFragment<BusinessListBehovior.BusinessListAction> implements BusinessListBehovior.BusinessListView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.ry_business)
    EasyRecyclerView ry_business;

    @BindView(R.id.edi_search)
    EditText edi_search;

    private BusinessListRyAdapter businessListRyAdapter;

    /**
     * True only in product-grid mode. It decides which adapter is created and which request search
     * and refresh call.
     */
    private boolean isInfo = false;

    private BusinessInfoRyAdapter businessInfoRyAdapter;

    /**
     * Kept so requestPlist can read the business id later. It is only read in product mode, and
     * that mode is only entered when arguments was non-null.
     */
    private Bundle arguments;

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        return R.layout.businesslist_layout;
    }

    @Override
    protected void initView(View v) {
        arguments = getArguments();
        if(arguments!=null){
            // A missing flag defaults to false, so arguments without "isinfo" fall back to the
            // business list.
            isInfo = arguments.getBoolean("isinfo",false);
            if(isInfo){
                tv_title.setText(arguments.getString("name"));
                // In this mode businessListRyAdapter stays null, and in list mode
                // businessInfoRyAdapter stays null. Each request method touches only its own
                // mode's adapter.
                businessInfoRyAdapter = new BusinessInfoRyAdapter(getContext());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The spacing of 20 is passed as is, while list mode converts its 10 with dip2px.
                SpaceDecoration spaceDecoration = new SpaceDecoration(20);
                ry_business.addItemDecoration(spaceDecoration);
                ry_business.setLayoutManager(gridLayoutManager);
                ry_business.setAdapter(businessInfoRyAdapter);

                businessInfoRyAdapter.setOnItemClickListener(position -> {
                    ProductInfoFragment productInfoFragment = new ProductInfoFragment();
                    Bundle bundle = new Bundle();
                    // Product detail is opened with type "3" from this grid and with "2" from the
                    // list's product tiles.
                    bundle.putString("type","3");
                    bundle.putString("id",""+businessInfoRyAdapter.getItem(position).id);
                    productInfoFragment.setArguments(bundle);
                    startFragment( productInfoFragment);
                });
            }else {
                // Product mode makes no request inside initView. Its products arrive through
                // requestPlist, which search and the refresh listener set in onLazyLoadData call.
                busList();
            }
        }else {
            busList();
        }

        //搜索框回车键事件
        edi_search.setOnEditorActionListener((v1, actionId, event) -> {
            // Only the search action runs a query; any other editor action just hides the
            // keyboard. Returning false leaves the action to the system's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = edi_search.getText().toString().trim();
                if(isInfo){
                    requestPlist(searchKey);
                }else {
                    request(searchKey);
                }

                // The box is cleared after the query is sent. A later pull-to-refresh queries with
                // an empty keyword in either case.
                edi_search.setText("");
            }
            hideKeyboard();
            return false;
        });

        ry_business.setRefreshing(true,true);
        iv_back.setOnClickListener(v1 -> onBack());
    }

    private void requestPlist(String key) {
        // Clears the grid before sending. The callback only appends, unlike request, which clears
        // again on success.
        businessInfoRyAdapter.clear();
        LogUtils.d("wordkey: "+key);
        Map<String,String> map = new HashMap<>();
        // getInt gives 0 when "id" is absent. The id is sent as a decimal string, so 42 becomes
        // "42".
        map.put("bid", arguments.getInt("id")+"");
        map.put("wordkey", key);
        HttpUtils.request("/api/index/shangjiainfo",map,new HttpUTilsRequestCallback<BusinessProductList>(BusinessProductList.class){
            @Override
            public void success(BusinessProductList data) {
                businessInfoRyAdapter.addAll(data.data);

            }
        });
    }

    /**
     * Sets up list mode: a vertical list, a divider and 10dp spacing, the handler for both kinds
     * of tap, then a first load with no keyword.
     */
    private void busList() {
        businessListRyAdapter = new BusinessListRyAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry_business.setLayoutManager(linearLayoutManager);
        //设置分割线
        final DividerDecoration dividerDecoration = new DividerDecoration(0,0, 0, 0);
        dividerDecoration.setDrawLastItem(false);
        ry_business.addItemDecoration(dividerDecoration);
        ry_business.setAdapter(businessListRyAdapter);

        // Added after the divider, so both decorations apply to every row.
        ry_business.addItemDecoration(new SpaceDecoration(DisplayUtil.dip2px(10)));



        businessListRyAdapter.setListener(new BusinessListRyAdapter.BusinessListItembtClickListener() {
            @Override
            public void btcomeClick(int position) {
                //进入商家
                BusinessListFragment businessListFragment = new BusinessListFragment();
                Bundle bundle = new Bundle();
                // The new instance reads these in its own initView. isinfo selects product mode,
                // id becomes the "bid" of its request, and name becomes its title.
                bundle.putBoolean("isinfo",true);
                bundle.putInt("id",businessListRyAdapter.getItem(position).id);
                bundle.putString("name",businessListRyAdapter.getItem(position).name);
                businessListFragment.setArguments(bundle);
                startFragment(businessListFragment);
            }

            @Override
            public void productClick(int id) {
                //商品详情
                ProductInfoFragment productInfoFragment = new ProductInfoFragment();
                Bundle b = new Bundle();
                b.putString("type","2");
                b.putString("id",""+id);
                productInfoFragment.setArguments(b);
                startFragment( productInfoFragment);
            }
        });

        // The first load sends an empty keyword, the same as pull-to-refresh.
        request("");

    }

    private void request(String key) {
        // Clears both before sending and again on success. A response therefore replaces whatever
        // the list holds when it arrives instead of appending to it.
        businessListRyAdapter.clear();
        Map<String,String> map = new HashMap<>();
        map.put("wordkey",key);

        HttpUtils.request("/api/index/shangjia",map,new HttpUTilsRequestCallback<BusinessList>(BusinessList.class){
            @Override
            public void success(BusinessList data) {
                businessListRyAdapter.clear();
                businessListRyAdapter.addAll(data.data);

            }
        });
    }

    @Override
    public void onLazyLoadData() {
        // The refresh listener is set here, not in initView. It reruns the current mode's request
        // with an empty keyword, so any search filter is dropped.
        ry_business.setRefreshListener(() -> {
            if(isInfo){
                requestPlist("");
            }else {
                request("");
            }
        });
    }

    @Override
    public void BusinessListSuccess() {

        // Closes this page when the presenter reports success.
        onBack();
    }
}
