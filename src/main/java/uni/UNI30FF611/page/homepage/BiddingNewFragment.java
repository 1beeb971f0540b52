/*
 * Shows a paged bid list that the user filters by keyword, type, publish date and region, and
 * opens a detail page on tap. Every filter change, search or pull-to-refresh calls request(1), and
 * scrolling to the bottom calls request(page + 1). OkHttp runs each call off the main thread, and
 * the parsed reply is posted through handler into onResult, which replaces or extends listData.
 * Applied filters live in the string fields keyword, type, startDate, endDate and city, written
 * only by search or a panel's OK button. Until then the panels' checkmarks are only pending
 * choices, and the region panel keeps its checks as tri-state values that updateArea recomputes
 * bottom-up.
 */
package uni.UNI30FF611.page.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BiddingItemBean;
import uni.UNI30FF611.bean.BiddingListBean;
import uni.UNI30FF611.bean.PopBiddingTypeItemBean;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.pickerSelect.AllRegionBean;
import uni.UNI30FF611.utils.CustomTextWatcher;
import uni.UNI30FF611.utils.StringUtils;

/**
 * 招标信息：关键字搜索，按地区、类型、发布时间筛选，分页加载，点击进入详情
 */
public class BiddingNewFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    LinearLayout mBackIv;
    @BindView(R.id.edi_search)
    EditText mSearchEt;
    @BindView(R.id.bt_search)
    TextView mBtSearch;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.mGoTopTv)
    View mGoTopTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mEmptyLayout)
    View mEmptyLayout;
    @BindView(R.id.mAreaLayout)
    LinearLayout mAreaLayout;
    @BindView(R.id.mTypeLayout)
    LinearLayout mTypeLayout;
    @BindView(R.id.mTypeTv)
    TextView mPopTypeTv;
    @BindView(R.id.mTypeIv)
    ImageView mPopTypeIv;
    @BindView(R.id.mTimeTv)
    TextView mPopTimeTv;
    @BindView(R.id.mTotalDataTv)
    TextView mTotalDataTv;
    @BindView(R.id.mPopTimeIv)
    ImageView mPopTimeIv;
    @BindView(R.id.mAreaTv)
    TextView mPopAreaTv;
    @BindView(R.id.mPopAreaIv)
    ImageView mPopAreaIv;
    @BindView(R.id.mPopTypeRv)
    RecyclerView mPopTypeRv;
    @BindView(R.id.mPopUpTypeCancelBt)
    View mPopUpTypeCancelBt;
    @BindView(R.id.mPopUpTypeOkBt)
    View mPopUpTypeOkBt;
    @BindView(R.id.mPopTimeRv)
    RecyclerView mPopTimeRv;
    @BindView(R.id.mPopUpTimeCancelBt)
    View mPopUpTimeCancelBt;
    @BindView(R.id.mPopUpTimeOkBt)
    View mPopUpTimeOkBt;
    @BindView(R.id.mPopUpAreaOkBt)
    View mPopUpAreaOkBt;
    @BindView(R.id.mPopUpAreaCancelBt)
    View mPopUpAreaCancelBt;
    @BindView(R.id.mPopUpTimeTagView)
    View mPopUpTimeTagView;
    @BindView(R.id.mPopUpTypeTagView)
    View mPopUpTypeTagView;
    @BindView(R.id.mPopUpAreaTagView)
    View mPopUpAreaTagView;
    @BindView(R.id.mPublishTimeLayout)
    LinearLayout mPublishTimeLayout;
    @BindView(R.id.linearTop)
    View linearTop;
    @BindView(R.id.mPopTypeRootLayout)
    View mPopTypeRootLayout;
    @BindView(R.id.mPopAreaRootLayout)
    View mPopAreaRootLayout;
    @BindView(R.id.mPopTimeRootLayout)
    View mPopTimeRootLayout;
    @BindView(R.id.mPopAreaRv)
    RecyclerView mPopAreaRv;
    @BindView(R.id.mPopProvinceRv)
    RecyclerView mPopProvinceRv;
    @BindView(R.id.mPopCityRv)
    RecyclerView mPopCityRv;

    /**
     * Page size sent as limit; a reply shorter than this ends load-more.
     */
    private static final int LIMIT = 20;
    /**
     * 发布时间选项及对应往前推的天数，-1 表示不限
     */
    private static final String[] TIMES = {"全部", "今天", "近7天", "近30天", "近三个月", "近半年", "近一年"};
    /**
     * Must keep the same length and order as TIMES, because the time OK handler reads TIME_DAYS[i]
     * for the checked option index i; index 2, for example, gives 7 days.
     */
    private static final int[] TIME_DAYS = {-1, 0, 7, 30, 90, 180, 365};
    /**
     * One client is shared by every instance, with a 10 s connect timeout and a 30 s read timeout.
     */
    private static final OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * OkHttp callbacks run off the main thread, so results are posted here before any view is
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BiddListAdapter listAdapter;
    private BiddTypeAdapter typeAdapter;
    private BiddTimeAdapter timeAdapter;
    private BiddPopAreaAdapter areaAdapter;
    private BiddPopProvinceAdapter provinceAdapter;
    private BiddPopCityAdapter cityAdapter;
    private List<AllRegionBean.RegionDTO> regions = new ArrayList<>();
    private final List<BiddingItemBean> listData = new ArrayList<>();
    /**
     * provinces and cities are the same list objects handed to the province and city adapters, so
     * focusRegion and focusProvince refill them in place instead of reassigning them.
     */
    private final List<AllRegionBean.RegionDTO.ProvinceDTO> provinces = new ArrayList<>();
    private final List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> cities = new ArrayList<>();

    /**
     * Empty means nothing is chosen, and showPop reads it that way; an empty value is still sent
     * as an empty query parameter.
     */
    private String keyword = "";
    private String type = "";
    private String startDate = "";
    private String endDate = "";
    private String city = "";
    /**
     * page holds the last page loaded successfully. loading blocks a second load-more while a call
     * is in flight, and noMore stops load-more after a short page.
     */
    private int page = 1;
    private boolean loading = false;
    private boolean noMore = false;

    @Override
    protected int provideLayout() {
        return R.layout.bidding_new_layout;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View rootview) {
        mBackIv.setOnClickListener(v -> onBack());
        mSearchEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mImgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The keyboard's search action runs the same search as the button; returning false leaves
        // the event unconsumed.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            return false;
        });
        mBtSearch.setOnClickListener(v -> search());
        // Clearing the box also clears keyword and reloads page 1 without it.
        mImgDelete.setOnClickListener(v -> {
            mSearchEt.setText("");
            search();
        });

        listAdapter = new BiddListAdapter(R.layout.item_bidd_list, listData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(listAdapter);
        // Opens the detail page with the tapped item's contentId under the shared constant key.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            BiddingDetailFragment biddingDetailFragment = new BiddingDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.BIDD_DETAIL_CONTENT_ID, listData.get(position).getContentId());
            biddingDetailFragment.setArguments(bundle);
            startFragment(biddingDetailFragment);
        });
        // 滑到底部时加载下一页；滚动超过一屏后显示回到顶部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top view appears once the list has scrolled more than one list
                // height.
                mGoTopTv.setVisibility(recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight() ? View.VISIBLE : View.GONE);
                // canScrollVertically(1) returning false means the bottom is reached. The loading
                // and noMore checks keep repeated scroll events from firing duplicate or pointless
                // requests.
                if (!recyclerView.canScrollVertically(1) && !loading && !noMore) {
                    request(page + 1);
                }
            }
        });
        mGoTopTv.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            mGoTopTv.setVisibility(View.GONE);
        });
        // Pull-to-refresh reloads from page 1 with the current filters.
        refreshLayout.setOnRefreshListener(refresh -> request(1));

        initTypeAndTime();
        initArea();
        mTypeLayout.setOnClickListener(v -> showPop(mPopTypeRootLayout));
        mPublishTimeLayout.setOnClickListener(v -> showPop(mPopTimeRootLayout));
        mAreaLayout.setOnClickListener(v -> showPop(mPopAreaRootLayout));
        // Tapping any panel's tag view closes every panel.
        mPopUpTypeTagView.setOnClickListener(v -> showPop(null));
        mPopUpTimeTagView.setOnClickListener(v -> showPop(null));
        mPopUpAreaTagView.setOnClickListener(v -> showPop(null));
        // The first load starts here, since onLazyLoadData does nothing.
        request(1);
    }

    private void initTypeAndTime() {
        List<PopBiddingTypeItemBean> types = new ArrayList<>();
        for (String title : new String[]{"全部", "招标公告", "中标公告", "变更", "预告"}) {
            // types.isEmpty() is true only while the first entry is added, so only the first
            // option starts checked.
            types.add(new PopBiddingTypeItemBean(title, types.isEmpty()));
        }
        typeAdapter = new BiddTypeAdapter(R.layout.item_popup_type_select_view, types);
        mPopTypeRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPopTypeRv.setAdapter(typeAdapter);
        // 可多选；"全部"与其它类型互斥
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopBiddingTypeItemBean item = types.get(position);
            // Tapping the first option always checks it; the other options toggle.
            item.setChoosePos(position == 0 || !item.isChoosePos());
            boolean any = false;
            // Tapping the first option clears all others. any records whether a specific type is
            // still checked, and the first option ends up checked exactly when none is. Example:
            // with only the first checked, tapping index 2 checks it, any becomes true and index 0
            // unchecks; tapping index 2 again leaves none, so index 0 is checked again.
            for (int i = 1; i < types.size(); i++) {
                if (position == 0) types.get(i).setChoosePos(false);
                any |= types.get(i).isChoosePos();
            }
            types.get(0).setChoosePos(!any);
            typeAdapter.notifyDataSetChanged();
        });
        // Cancel only resets the checkmarks to the first option; the applied type field and the
        // open panel stay as they are.
        mPopUpTypeCancelBt.setOnClickListener(v -> {
            for (PopBiddingTypeItemBean item : types) item.setChoosePos(item == types.get(0));
            typeAdapter.notifyDataSetChanged();
        });
        // Joins the titles of the checked specific types with commas, so indices 1 and 3 give
        // their two titles separated by a comma. With only the first option checked the list is
        // empty and type becomes empty.
        mPopUpTypeOkBt.setOnClickListener(v -> {
            List<String> chosen = new ArrayList<>();
            for (int i = 1; i < types.size(); i++) {
                if (types.get(i).isChoosePos()) chosen.add(types.get(i).getTitle());
            }
            type = TextUtils.join(",", chosen);
            applyFilter();
        });

        List<PopBiddingTypeItemBean> times = new ArrayList<>();
        for (String title : TIMES) {
            times.add(new PopBiddingTypeItemBean(title, times.isEmpty()));
        }
        timeAdapter = new BiddTimeAdapter(R.layout.item_popup_type_select_view, times);
        mPopTimeRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPopTimeRv.setAdapter(timeAdapter);
        // Single choice: only the tapped option stays checked, so exactly one option is always
        // checked.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < times.size(); i++) times.get(i).setChoosePos(i == position);
            timeAdapter.notifyDataSetChanged();
        });
        mPopUpTimeCancelBt.setOnClickListener(v -> {
            for (PopBiddingTypeItemBean item : times) item.setChoosePos(item == times.get(0));
            timeAdapter.notifyDataSetChanged();
        });
        mPopUpTimeOkBt.setOnClickListener(v -> {
            // days stays -1 only when the first option is the checked one.
            int days = -1;
            for (int i = 0; i < times.size(); i++) {
                if (times.get(i).isChoosePos()) days = TIME_DAYS[i];
            }
            long now = System.currentTimeMillis();
            // The 24L forces long arithmetic, because 365 days is 31,536,000,000 ms, past the int
            // range. Example: option 2 gives 7 days, so startDate is the date 7 × 86,400,000 ms
            // before now and endDate is today; option 1 (0 days) gives today for both, and the
            // first option clears both.
            startDate = days < 0 ? "" : StringUtils.getDateToString(now - days * 24L * 3600 * 1000, "yyyy-MM-dd");
            endDate = days < 0 ? "" : StringUtils.getDateToString(now, "yyyy-MM-dd");
            applyFilter();
        });
    }

    /**
     * 地区三栏：大区、省、市。行点击切换右侧列表，勾选图标选中整个大区/省或单个市
     */
    private void initArea() {
        // Regions are parsed by AllRegionBean from the bundled area.txt asset.
        regions = AllRegionBean.objectFromData(BiddingListFragment.readAssertResource(getActivity(), "area.txt")).getJsonArray();
        areaAdapter = new BiddPopAreaAdapter(R.layout.item_bidd_pop_area, regions);
        provinceAdapter = new BiddPopProvinceAdapter(R.layout.item_bidd_pop_area, provinces);
        cityAdapter = new BiddPopCityAdapter(R.layout.item_bidd_pop_area, cities);
        mPopAreaRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopProvinceRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopCityRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopAreaRv.setAdapter(areaAdapter);
        mPopProvinceRv.setAdapter(provinceAdapter);
        mPopCityRv.setAdapter(cityAdapter);
        // Fills the province and city columns for the first region, which needs at least one
        // region with at least one province.
        focusRegion(0);
        // Row taps only change which region or province the columns to the right show; checking
        // happens through the item's child (icon) clicks.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> focusRegion(position));
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> focusProvince(position));
        areaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AllRegionBean.RegionDTO region = regions.get(position);
            // A fully checked region (1) unchecks, while an unchecked (0) or partial (2) one
            // becomes fully checked. The new status is pushed down to every province and city in
            // it.
            int status = region.childStatus == 1 ? 0 : 1;
            for (AllRegionBean.RegionDTO.ProvinceDTO province : region.getChild()) checkProvince(province, status);
            updateArea();
        });
        provinceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AllRegionBean.RegionDTO.ProvinceDTO province = provinces.get(position);
            // Same rule for a single province: full becomes none, otherwise all of its cities get
            // checked.
            checkProvince(province, province.childStatus == 1 ? 0 : 1);
            updateArea();
        });
        // A city toggles from both its row and its icon.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> toggleCity(position));
        cityAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleCity(position));
        // Cancel clears every check but keeps the applied city field and the open panel.
        mPopUpAreaCancelBt.setOnClickListener(v -> {
            for (AllRegionBean.RegionDTO region : regions) {
                for (AllRegionBean.RegionDTO.ProvinceDTO province : region.getChild()) checkProvince(province, 0);
            }
            updateArea();
        });
        mPopUpAreaOkBt.setOnClickListener(v -> {
            // 整省选中时传省名，否则传选中的市名
            List<String> names = new ArrayList<>();
            // Example: a province with all its cities checked adds its own name, and one with 1 of
            // 4 cities checked adds that single city's name.
            for (AllRegionBean.RegionDTO region : regions) {
                for (AllRegionBean.RegionDTO.ProvinceDTO province : region.getChild()) {
                    if (province.childStatus == 1) {
                        names.add(province.getName());
                    } else {
                        for (AllRegionBean.RegionDTO.ProvinceDTO.CityDTO c : province.getChild()) {
                            if (c.childStatus == 1) names.add(c.getName());
                        }
                    }
                }
            }
            city = TextUtils.join(",", names);
            applyFilter();
        });
    }

    /**
     * Highlights the focused region, refills provinces in place and focuses its first province.
     * That call refills cities and refreshes all three columns.
     */
    private void focusRegion(int position) {
        for (int i = 0; i < regions.size(); i++) regions.get(i).setSelect(i == position);
        provinces.clear();
        provinces.addAll(regions.get(position).getChild());
        focusProvince(0);
    }

    private void focusProvince(int position) {
        for (int i = 0; i < provinces.size(); i++) provinces.get(i).setSelect(i == position);
        cities.clear();
        cities.addAll(provinces.get(position).getChild());
        updateArea();
    }

    /**
     * Cities only ever hold 0 or 1, so this flip never makes a partial value; updateArea then
     * recomputes the province and region above.
     */
    private void toggleCity(int position) {
        AllRegionBean.RegionDTO.ProvinceDTO.CityDTO c = cities.get(position);
        c.childStatus = c.childStatus == 1 ? 0 : 1;
        updateArea();
    }

    /**
     * Sets a province and all of its cities to one status, 0 or 1. The region above is fixed later
     * by updateArea.
     */
    private void checkProvince(AllRegionBean.RegionDTO.ProvinceDTO province, int status) {
        province.childStatus = status;
        for (AllRegionBean.RegionDTO.ProvinceDTO.CityDTO c : province.getChild()) c.childStatus = status;
    }

    /**
     * 由市的勾选推出省和大区的状态：0 未选，1 全选，2 部分选
     */
    private void updateArea() {
        for (AllRegionBean.RegionDTO region : regions) {
            int all = 0, none = 0;
            for (AllRegionBean.RegionDTO.ProvinceDTO province : region.getChild()) {
                int on = 0;
                // on counts checked cities, since each city is 0 or 1. Example: 2 of 4 checked
                // gives 2 (partial), and 4 of 4 gives 1. A province with no cities keeps the
                // status checkProvince gave it.
                for (AllRegionBean.RegionDTO.ProvinceDTO.CityDTO c : province.getChild()) on += c.childStatus;
                if (!province.getChild().isEmpty()) {
                    province.childStatus = on == 0 ? 0 : on == province.getChild().size() ? 1 : 2;
                }
                if (province.childStatus == 1) all++;
                if (province.childStatus == 0) none++;
            }
            // Example: provinces with statuses 1, 0, 0 give all=1 and none=2, so the region gets
            // 2. A region with no provinces counts as 0.
            region.childStatus = none == region.getChild().size() ? 0 : all == region.getChild().size() ? 1 : 2;
        }
        // All three columns refresh, because one change can move states both up and down the tree.
        areaAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 打开 root 对应的筛选框（再次点击则关闭），null 关闭全部
     */
    private void showPop(View root) {
        // open is decided before anything is hidden, so tapping the trigger of the panel already
        // shown closes it instead of reopening it.
        boolean open = root != null && root.getVisibility() != View.VISIBLE;
        mPopTypeRootLayout.setVisibility(View.GONE);
        mPopTimeRootLayout.setVisibility(View.GONE);
        mPopAreaRootLayout.setVisibility(View.GONE);
        if (open) root.setVisibility(View.VISIBLE);
        // Labels show the applied filters, not pending checkmarks. The time label tests only
        // startDate, which is always set together with endDate.
        setLabel(mPopTypeTv, mPopTypeIv, "类型", !type.isEmpty(), open && root == mPopTypeRootLayout);
        setLabel(mPopTimeTv, mPopTimeIv, "时间", !startDate.isEmpty(), open && root == mPopTimeRootLayout);
        setLabel(mPopAreaTv, mPopAreaIv, "地区", !city.isEmpty(), open && root == mPopAreaRootLayout);
    }

    private void setLabel(TextView tv, ImageView iv, String name, boolean chosen, boolean open) {
        // The text takes the chosen form when a filter applies, otherwise the plain name, with the
        // time label getting its longer publish-time wording. The text is red when the filter is
        // chosen or the panel is open. The arrow points up when open, down in red when chosen, and
        // plain down otherwise.
        tv.setText(chosen ? "已选" + name : "时间".equals(name) ? "发布时间" : name);
        tv.setTextColor(getResources().getColor(chosen || open ? R.color.qmui_config_color_red : R.color.color333333));
        iv.setImageResource(open ? R.mipmap.up_arrow : chosen ? R.mipmap.down_arrow_red : R.mipmap.down_arrow);
    }

    private void applyFilter() {
        // Closes the panels first so the labels refresh with the new filter, then reloads page 1.
        showPop(null);
        request(1);
    }

    private void search() {
        hideKeyboard();
        // The text is trimmed, so a whitespace-only entry searches with no keyword.
        keyword = mSearchEt.getText().toString().trim();
        request(1);
    }

    /**
     * 与 BiddingListFragment 相同的招标列表接口；第 1 页替换列表，其余追加
     */
    private void request(int requestPage) {
        // Set before sending so the scroll listener won't start another load-more; onResult clears
        // it.
        loading = true;
        HttpUrl url = HttpUrl.parse("http://203.0.113.1:9000/fangbao/bid/list").newBuilder()
                .addQueryParameter("page", requestPage + "")
                .addQueryParameter("limit", LIMIT + "")
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("startPublishDate", startDate)
                .addQueryParameter("endpublishDate", endDate)
                .addQueryParameter("city", city)
                .addQueryParameter("biddingBidType", type)
                .build();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null bean tells onResult that the network call failed.
                handler.post(() -> onResult(requestPage, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on OkHttp's thread; only the finished bean is passed to the main thread.
                BiddingListBean bean = BiddingListBean.objectFromData(response.body().string());
                handler.post(() -> onResult(requestPage, bean));
            }
        });
    }

    private void onResult(int requestPage, BiddingListBean bean) {
        // Cleared first so that even a failed load lets the next scroll try again.
        loading = false;
        // A null refreshLayout means the views are no longer bound, so the reply is dropped.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh(true);
        if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
            // A null bean shows the network-error text; otherwise the response code is shown.
            showMessage(bean == null ? Constants.NET_CONN_ERROR : "请求失败，code=" + bean.getCode());
            return;
        }
        // page advances only on success, so a failed page 3 is requested again on the next
        // load-more.
        page = requestPage;
        // Example: a reply of 20 items means another page may exist, while 13 means this was the
        // last one.
        noMore = bean.getData().size() < LIMIT;
        // Page 1 replaces the list and scrolls back to the top; later pages are appended.
        if (requestPage == 1) {
            listData.clear();
            mRecyclerView.scrollToPosition(0);
        }
        listData.addAll(bean.getData());
        listAdapter.notifyDataSetChanged();
        mTotalDataTv.setText("共找到" + bean.getTotal() + "条数据");
        // The empty view follows the whole list, not just this page.
        mEmptyLayout.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLazyLoadData() {
    }
}
