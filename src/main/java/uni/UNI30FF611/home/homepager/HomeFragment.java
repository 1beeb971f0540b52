/*
 * Runs a home screen whose single RecyclerView shows either a category grid under a
 * banner-and-notice header, or a paged product list filtered by the search box, by swapping
 * adapters and span lookups on one shared GridLayoutManager. Pull-to-refresh branches on
 * mRefreshType: when true it reloads the notice, banner and category grid, and when false it
 * reloads page 1 of the product list. Network results are kept in fields (noticeContent, data) so
 * that the header, which the adapter creates lazily, can apply whatever arrived before it existed.
 * EventBus is registered in initView and unregistered in onDestroy so other screens can update the
 * message badge, show the video button or switch back to the grid. initPagers must run before
 * initListener, because the listeners are attached to the adapters that initPagers creates.
 */
package uni.UNI30FF611.home.homepager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BiddingInfo;
import uni.UNI30FF611.bean.HomeBanner;
import uni.UNI30FF611.bean.HomeCategoryBean;
import uni.UNI30FF611.bean.ProductList;
import uni.UNI30FF611.bean.ProductTypesBean;
import uni.UNI30FF611.bean.event.EventHomeMsgCount;
import uni.UNI30FF611.bean.event.EventHomeRefresh;
import uni.UNI30FF611.bean.event.EventHomeVideoBtIsShow;
import uni.UNI30FF611.bean.event.EventHomevideoPlayer;
import uni.UNI30FF611.page.cproducts.OnClickHomeTab;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.cproducts.ProductRyAdapter;
import uni.UNI30FF611.page.homepage.BiddingNewFragment;
import uni.UNI30FF611.page.homepage.FBInfoFragment;
import uni.UNI30FF611.page.homepage.KnowledgeFragment;
import uni.UNI30FF611.page.homepage.LiveListFragment;
import uni.UNI30FF611.page.homepage.QualificationsListFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeHotSpecialFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeIndustrialFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.utils.CommonUtils;
import uni.UNI30FF611.utils.CustomTextWatcher;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.TypeJump;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.widget.MarqueeView;

public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ry_homepage1)
    EasyRecyclerView recyclerView;
    @BindView(R.id.edi_search)
    EditText edi_search;
    @BindView(R.id.bt_search)
    TextView bt_search;
    @BindView(R.id.bt_icon)
    ImageView bt_icon;
    @BindView(R.id.bt_isshowvideo)
    ImageView bt_isshowvideo;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;

    @BindView(R.id.call_we)
    ImageView call_we;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.mCloseIv)
    View mCloseIv;

    /**
     * Both adapters are created once in initPagers and only swapped in and out of recyclerView, so
     * each keeps its items across switches.
     */
    private HomeCategoryAdapter homeCategoryAdapter;
    private ProductRyAdapter tab1RyAdapter;

    /**
     * Reset to 1 by search and product-mode refresh, and incremented by load-more before each
     * extra page request.
     */
    private int currentpage = 1;
    /**
     * currentTid holds the last non-empty tid given to requestlist, and every shown call passes
     * "0". noticeContent holds the latest notice text, so a header created later can still show
     * it.
     */
    private String currentTid, noticeContent;
    /**
     * Load-more sends this value again, so later pages use the same type as the request that
     * started the list. The shown callers pass 4.
     */
    private int currentType;
    private List<HomeCategoryBean> mCategoryList;

    private OnClickHomeTab onClickHomeTab;
    private GridLayoutManager layoutManager;


    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // for example when initView runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initListener calls methods on homeCategoryAdapter and tab1RyAdapter,
        // which stay null until initPagers has run.
        selectthis();
        initPagers();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy rather than the view's destruction, which is why the
        // handlers null-check the bound views they touch.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initListener() {
        call_we.setOnClickListener(v -> DisplayUtil.callwe(getActivity()));
        // Only switches the list back to the category grid. Setting mRefreshType to true makes the
        // next pull reload home content, but this click fetches nothing itself.
        icon1.setOnClickListener(view -> {
            mRefreshType = true;
            swichHomeAdapter();
        });
        // Product mode: later pulls reload page 1 of the list with whatever text is in the box at
        // that moment.
        bt_search.setOnClickListener(view -> {
            mRefreshType = false;
            searchbt();
            hideKeyboard();
        });
        // Clears the query, stays in product mode and calls autoRefresh. The refresh listener then
        // requests page 1 with an empty wordkey, which reloads the unfiltered product list.
        mCloseIv.setOnClickListener(v -> {
            edi_search.setText("");
            mRefreshType = false;
            mCloseIv.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        });
        edi_search.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The close icon is shown only while there is text. setText("") from the close
                // button also passes through here.
                if (s.toString().length() > 0) {
                    mCloseIv.setVisibility(View.VISIBLE);
                } else {
                    mCloseIv.setVisibility(View.GONE);
                }
            }
        });
        // 3 is the IME search action
        edi_search.setOnEditorActionListener((view, i, keyEvent) -> {
            // The keyboard is hidden for every editor action, not just search. Returning false
            // lets the default action handling continue.
            if (3 == i)
                searchbt();
            hideKeyboard();
            return false;
        });
        bt_icon.setOnClickListener(view -> startFragment(new MsgNoSeeListFragment()));
        // The button view travels with the event, so whichever subscriber handles it can act on
        // that view.
        bt_isshowvideo.setOnClickListener(view -> EventBus.getDefault().post(new EventHomevideoPlayer(bt_isshowvideo)));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            boolean b = CommonUtils.isNetworkAvailable(JTAPPlication.getInstance());
            // When offline, the spinner is stopped at once and no request is sent.
            if (!b) {
                ToastUtils.show("网络连接异常！");
                refreshLayout.finishRefresh(true);
                return;
            }
            // Home mode fires four requests independently. Only testCategory calls finishRefresh,
            // so the spinner stops once the category request succeeds or fails, whatever happens
            // to the notice and banner.
            if (mRefreshType) {
                notice();
                requestBanner();
                swichHomeAdapter();
                hideKeyboard();
                testCategory();
            } else {
                // Product mode restarts paging. Because page is "1", requestlist clears the list
                // before adding results.
                currentpage = 1;
                requestlist("0", currentpage + "", 4);
                hideKeyboard();
            }
        });
        // bean.type is the category's index as a string ("0" to "12"), as set in testCategory. The
        // numeric type passed on does not follow the index: for example "1" sends type 2 and "5"
        // sends type 6. A type outside these cases does nothing.
        homeCategoryAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            HomeCategoryBean bean = homeCategoryAdapter.getItem(position);
            switch (bean.type) {
                case "0": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 8);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "1": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 2);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "2": {
                    HomeHotSpecialFragment homeHotSpecialFragment = new HomeHotSpecialFragment();
                    bundle.putInt("type", 0);
                    homeHotSpecialFragment.setArguments(bundle);
                    startFragment(homeHotSpecialFragment);

                    break;
                }
                case "3": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 1);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "4": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 4);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "5": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 6);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "6": {
                    HomeHotSpecialFragment homeHotSpecialFragment = new HomeHotSpecialFragment();
                    bundle.putInt("type", 1);
                    homeHotSpecialFragment.setArguments(bundle);
                    startFragment(homeHotSpecialFragment);

                    break;
                }
                case "7": {
                    HomeIndustrialFragment homeIndustrialFragment = new HomeIndustrialFragment();
                    bundle.putString("title", bean.title);
                    bundle.putInt("type", 3);
                    homeIndustrialFragment.setArguments(bundle);
                    startFragment(homeIndustrialFragment);
                    break;
                }
                case "8": {
                    BiddingNewFragment biddingInformationFragment = new BiddingNewFragment();
                    startFragment(biddingInformationFragment);
                    break;
                }

                case "9": {

                    QualificationsListFragment qualificationsListFragment = new QualificationsListFragment();
                    startFragment(qualificationsListFragment);
                    break;
                }
                case "10": {

                    KnowledgeFragment knowledgeFragment = new KnowledgeFragment();
                    startFragment(knowledgeFragment);
                    break;
                }
                case "11": {

                    LiveListFragment liveListFragment = new LiveListFragment();
                    startFragment(liveListFragment);
                    break;
                }
                case "12": {
                    FBInfoFragment fBInfoFragment = new FBInfoFragment();
                    bundle.putInt("index", 3);
                    fBInfoFragment.setArguments(bundle);
                    startFragment(fBInfoFragment);
                    break;
                }
            }
        });
        // When the user is logged out, the login screen opens with an empty listener and no
        // product is opened, so the product must be tapped again after login. When logged in, the
        // item's id is passed as a string together with type "1".
        tab1RyAdapter.setOnItemClickListener(position -> {
            if (!UserUtils.isLogin()) {
                LoginFragment fragment = new LoginFragment();
                fragment.setListener(bundle -> {
                });
                startFragment(fragment);
                return;
            }
            ProductInfoFragment productInfoFragment = new ProductInfoFragment();
            Bundle args2 = new Bundle();
            args2.putString("type", "1");
            args2.putString("id", ((ProductList.DataDTO) tab1RyAdapter.getItem(position)).id + "");
            productInfoFragment.setArguments(args2);
            startFragment(productInfoFragment);
        });
    }

    /**
     * This handler only ever shows the button. Apart from the initial flag check in initPagers,
     * nothing shown hides it.
     */
    @Subscribe
    public void showbt(EventHomeVideoBtIsShow eventHomeVideoBtIsShow) {
        bt_isshowvideo.setVisibility(View.VISIBLE);
    }

    /**
     * The span lookup is replaced together with the adapter, so the grid asks the adapter that is
     * actually attached for its full-width header and footer positions.
     */
    private void searchbt() {
        String search_value = edi_search.getText().toString().trim();
        layoutManager.setSpanSizeLookup(tab1RyAdapter.obtainGridSpanSizeLookUp(2));
        recyclerView.setAdapter(tab1RyAdapter);
        currentpage = 1;
        // The literal "1" matches the reset currentpage. requestlist reads the search text itself,
        // and page "1" clears the old results.
        requestlist("0", "1", 4);
    }

    private void initPagers() {
        mCategoryList = new ArrayList<>();
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts 15dp of spacing around grid items, and it stays in place for both adapters.
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(15.0F));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter keeps its own list: testCategory fills mCategoryList and then adds it.
        homeCategoryAdapter = new HomeCategoryAdapter(getActivity(), new ArrayList<>());
        layoutManager.setSpanSizeLookup(homeCategoryAdapter.obtainGridSpanSizeLookUp(2));
        tab1RyAdapter = new ProductRyAdapter(getActivity(), this);
        // Load-more keeps currentTid and currentType unchanged. Because the page it sends is never
        // "1", the new items are appended.
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, () -> {
            currentpage++;
            requestlist("0", currentpage + "", currentType);
        });
        // The header is registered before the adapter is attached, and its view is built only when
        // the list first lays it out.
        addheader();
        recyclerView.setAdapter(homeCategoryAdapter);
        // The initial visibility comes from an application-wide flag. After that only showbt
        // changes it.
        if (JTAPPlication.isshowVideo) {
            bt_isshowvideo.setVisibility(View.VISIBLE);
        } else {
            bt_isshowvideo.setVisibility(View.GONE);
        }
        // mRefreshType starts out true, so this first automatic refresh loads the notice, banner
        // and categories.
        refreshLayout.autoRefresh();
    }

    /**
     * Swaps back without reloading anything. The category items kept in homeCategoryAdapter
     * reappear as they were.
     */
    private void swichHomeAdapter() {
        layoutManager.setSpanSizeLookup(homeCategoryAdapter.obtainGridSpanSizeLookUp(2));
        recyclerView.setAdapter(homeCategoryAdapter);
    }

    /**
     * Both fields stay null until the header view is created. The network callbacks check for null
     * before using them.
     */
    BannerViewPager banner_view;
    private MarqueeView tips;

    /**
     * onCreateView may run before or after the notice and banner responses, so it applies the
     * stored noticeContent and data itself. onBindView is empty, so later updates reach the header
     * only through the notice and requestBanner callbacks.
     */
    private void addheader() {
        homeCategoryAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerview = null;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                headerview = inflater.inflate(R.layout.item_header_view, parent, false);
                banner_view = headerview.findViewById(R.id.banner_view2);
                tips = headerview.findViewById(R.id.tv_hot);
                if (tips != null) {
                    tips.setContent(noticeContent);
                }
                banner_view.setLifecycleRegistry(getLifecycle())
                        .setRoundCorner(DisplayUtil.dip2px(10.0F))
                        .setAdapter(new SimpleAdapter())
                        .setOnPageClickListener((view, pos) -> {
                            // The page position indexes the stored banner list. The onClickHomeTab
                            // handed in through setOnClickHomeTab, which may be null if never set,
                            // is attached to the banner before TypeJump decides where to go.
                            if (data != null) {
                                HomeBanner.DataDTO indexBanner = data.get(pos);
                                indexBanner.onClickHomeTab = onClickHomeTab;
                                TypeJump.jump(HomeFragment.this, indexBanner);
                            }
                        })
                        .create();
                if (data != null) {
                    banner_view.refreshData(data);
                }
                setupRoundRectIndicator(banner_view);
                return headerview;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * Indicator slide mode read by both setupRoundRectIndicator and getNormalWidth.
     */
    int mSlideMode = 2;

    /**
     * The checked slider width is dp_10 and the height is dp_4. The normal width depends on
     * mSlideMode, so with mode 2 both slider widths are dp_10.
     */
    private void setupRoundRectIndicator(BannerViewPager mViewPager) {
        int checkedWidth = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int normalWidth = getNormalWidth();
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        mViewPager.setIndicatorStyle(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(4.0F))
                .setIndicatorSlideMode(mSlideMode)
                .setIndicatorHeight(height)
                .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.normal_color), getActivity().getResources().getColor(R.color.color88ffffff))
                .setIndicatorSliderWidth(normalWidth, checkedWidth);
    }

    /**
     * Modes 2, 3 and 5 use dp_10 and every other mode uses dp_4. For example, the current value 2
     * gives dp_10, while a mode of 0 would give dp_4.
     */
    private int getNormalWidth() {
        switch (mSlideMode) {
            case 2:
            case 3:
            case 5:
                return getResources().getDimensionPixelOffset(R.dimen.dp_10);
            default:
                return getResources().getDimensionPixelOffset(R.dimen.dp_4);
        }
    }

    /**
     * Each banner page inflates item_home_vp_view and shows the image at the banner's pic address.
     */
    class SimpleAdapter extends BaseBannerAdapter<HomeBanner.DataDTO> {
        public SimpleAdapter() {
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_vp_view;
        }

        @Override
        protected void bindData(BaseViewHolder<HomeBanner.DataDTO> holder, final HomeBanner.DataDTO data, int position, int pageSize) {
            ImageView mImageView = holder.itemView.findViewById(R.id.banner_image);
            // Loads the bitmap off the main thread, then sets it on the UI thread
            new Thread(() -> {
                Bitmap bitmap;
                try {
                    // get() blocks the background thread until Glide finishes. On failure the
                    // stack trace is printed and the image view keeps whatever it showed before.
                    bitmap = Glide.with(HomeFragment.this).asBitmap().load(data.pic).submit().get();
                    // Posted through the view, since the fragment may have left its activity by now.
                    mImageView.post(() -> mImageView.setImageBitmap(bitmap));
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * A count of 0 or less hides the badge, and otherwise shows the number (5 shows "5").
     * selectthis runs last, so when logged out the badge is hidden even if the count is positive.
     */
    public void msgcountchange(int mesgCount) {
        if (tv_msg_count != null) {
            if (mesgCount <= 0) {
                tv_msg_count.setVisibility(View.GONE);
            } else {
                tv_msg_count.setText(mesgCount + "");
                tv_msg_count.setVisibility(View.VISIBLE);
            }
        }
        selectthis();
    }


    @Subscribe
    public void MainSelect(EventHomeMsgCount eventSelectThis) {
        msgcountchange(eventSelectThis.getCount());
    }

    /**
     * Switches to the grid without refreshing and without changing mRefreshType, unlike the icon1
     * click.
     */
    @Subscribe
    public void swiHome(EventHomeRefresh eventHomeRefresh) {
        swichHomeAdapter();
    }

    /**
     * When logged out, INVISIBLE keeps the bell's space in the layout while the badge is removed.
     * The null checks cover calls from events that arrive when the views are not bound.
     */
    public void selectthis() {
        if (UserUtils.isLogin()) {
            if (bt_icon != null) {
                bt_icon.setVisibility(View.VISIBLE);
            }
        } else {
            if (bt_icon != null) {
                bt_icon.setVisibility(View.INVISIBLE);
            }
            if (tv_msg_count != null) {
                tv_msg_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing is loaded here, because the first load comes from autoRefresh in initPagers.
     */
    @Override
    public void onLazyLoadData() {
    }

    /**
     * The handler stored here is attached to each banner item before TypeJump runs on a banner
     * click.
     */
    public void setOnClickHomeTab(OnClickHomeTab onClickHomeTab) {
        this.onClickHomeTab = onClickHomeTab;
    }

    /**
     * true means home-content mode and false means product-list mode, and the refresh listener
     * branches on it. The click handlers set it.
     */
    private boolean mRefreshType = true;

    /**
     * Sends no parameters. The text is stored even while the header does not exist yet.
     */
    public void notice() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.request("/api/xiaoxi/gundong", params, new HttpUTilsRequestCallback<BiddingInfo>(BiddingInfo.class) {
            @Override
            public void success(BiddingInfo biddingInfo) {
                noticeContent = biddingInfo.data;
                // tips is null until the header view is created, which then applies noticeContent.
                if (tips != null) {
                    tips.setContent(noticeContent);
                }
            }
        });
    }

    /**
     * An empty tid keeps the previous currentTid. For example, a load-more after a search sends
     * tid "0", the current text as wordkey, page "2" and type "4". The text is read when the
     * request is sent, so editing the box without searching changes the filter for the next page.
     */
    private void requestlist(String tid_p, String page, int type) {
        if (!StringUtils.isEmpty(tid_p)) {
            currentTid = tid_p;
        }
        currentType = type;
        String search_value = edi_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("tid", currentTid);
        params.put("wordkey", search_value);
        params.put("page", page);
        params.put("type", currentType + "");
        HttpUtils.request("/api/index/fenlei", params, new HttpUTilsRequestCallback<ProductList>(ProductList.class) {
            @Override
            public void success(ProductList productList) {
                // The refresh is finished on both success and error, so a product-mode pull never
                // leaves the spinner running.
                refreshLayout.finishRefresh(true);
                List<ProductList.DataDTO> list = productList.data;
                if ("1".equals(page)) {
                    tab1RyAdapter.clear();
                }
                tab1RyAdapter.addAll(list);
            }

            @Override
            public void onError(int error) {
                refreshLayout.finishRefresh(true);
                if (tab1RyAdapter != null) {
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the banner list from the last successful request, or null before then.
     */
    private List<HomeBanner.DataDTO> data;

    public void requestBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        HttpUtils.request("/api/index/banner", params, new HttpUTilsRequestCallback<HomeBanner>(HomeBanner.class) {
            @Override
            public void success(HomeBanner homeBanner) {
                data = homeBanner.data;
                // banner_view is assigned only when the header view is created, which then applies
                // data. The list is also kept for the page click handler.
                if (banner_view != null) {
                    banner_view.refreshData(data);
                }
            }
        });
    }

    /**
     * The response is checked only for code 1, and its content is not used. The grid is built
     * locally from 13 fixed titles, each with the same image and with its index as the type
     * string. Clearing both the list and the adapter first stops repeated refreshes from
     * duplicating entries.
     */
    public void testCategory() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.request("/api/xilie/lists", params, new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean productTypesBean) {
                refreshLayout.finishRefresh(true);
                if (productTypesBean.code == 1) {
                    mCategoryList.clear();
                    homeCategoryAdapter.clear();
                    List<String> mStringsList = new ArrayList<String>();
                    mStringsList.add(0, "网站自营");
                    mStringsList.add(1, "智能防爆");
                    mStringsList.add(2, "全网热卖");
                    mStringsList.add(3, "防爆产品");
                    mStringsList.add(4, "工业配件");
                    mStringsList.add(5, "库存易货");
                    mStringsList.add(6, "限时特价");
                    mStringsList.add(7, "绿电智能");
                    mStringsList.add(8, "招标信息");
                    mStringsList.add(9, "防爆资质");
                    mStringsList.add(10, "防爆知识");
                    mStringsList.add(11, "现场直播");
                    mStringsList.add(12, "代理推广");
                    for (int i = 0; i < mStringsList.size(); i++) {
                        HomeCategoryBean homeCategoryBean = new HomeCategoryBean(
                                "http://images.example/upload/image/3/20220914/1663149239514531.jpg",
                                mStringsList.get(i),
                                i + ""
                        );
                        mCategoryList.add(homeCategoryBean);
                    }
                    homeCategoryAdapter.addAll(mCategoryList);
                    homeCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code) {
                // After an error the refresh is finished and the grid keeps its previous items.
                super.onError(code);
                refreshLayout.finishRefresh(true);
            }
        });
    }
}
