/*
 * Shows a paged list of bid notices fetched over HTTP and filtered by region, type, publish time
 * and a search keyword. initView loads region data from the area.txt asset and builds the type and
 * time option lists. It then wires the three filter headers to popup windows and assigns static
 * callbacks through which filter choices, header state, keyword changes and back-key handling come
 * back in. Every load goes through request to postDataWithParame; OkHttp answers on a background
 * thread, and rows reach the adapter only through handlerData and runnableData. Two page counters
 * are kept, page while listing by key and keywordpage while a keyword is set, and every filter
 * change or new search clears the adapter and resets both to 1.
 */
package uni.UNI30FF611.page.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BiddingListBean;
import uni.UNI30FF611.bean.BiddingLsit;
import uni.UNI30FF611.bean.SelectTimeBean;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.pickerSelect.AllRegionBean;
import uni.UNI30FF611.page.pickerSelect.BiddingListAdapter;
import uni.UNI30FF611.page.pickerSelect.ItemProperty;
import uni.UNI30FF611.page.pickerSelect.PopupRegionView;
import uni.UNI30FF611.page.pickerSelect.PopupTimeSelectView;
import uni.UNI30FF611.page.pickerSelect.PopupTypeSelectView;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;

/**
 * 招标
 */
public class BiddingListFragment extends BaseLazyFragment implements View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.ry_profitlist)
    EasyRecyclerView recyclerView;

    @BindView(R.id.linear_region)
    LinearLayout linear_region;

    @BindView(R.id.linear_tyoe)
    LinearLayout linear_tyoe;

    @BindView(R.id.linear_time)
    LinearLayout linear_time;

    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.img_region)
    ImageView img_region;

    @BindView(R.id.img_type)
    ImageView img_type;

    @BindView(R.id.img_time)
    ImageView img_time;

    /**
     * Search term taken from the "key" argument; it is sent whenever keyword is empty.
     */
    private String key;

    /**
     * Options shown by the type popup, replaced by initType.
     */
    private List<ItemProperty> listType = new ArrayList<>();

    /**
     * Options shown by the time popup, replaced by initTime.
     */
    private List<SelectTimeBean> selectTimeBeanList = new ArrayList<>();
    /**
     * Filter values start empty, are replaced by the callbacks set in initView, and are sent as
     * query parameters on every request.
     */
    private String stime = "";
    private String etime = "";
    private String zbtype = "";
    private String cityname = "";

    /**
     * Raw text of the area.txt asset, read once by getdate.
     */
    private String region_all;
    private List<AllRegionBean> allRegionBeans = new ArrayList<>();

    /**
     * Page number used while listing by key; load-more advances it by one.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * Page number used while a keyword is set, kept apart from page so that switching modes does
     * not continue the other mode's paging.
     */
    private int keywordpage = 1;

    /**
     * Rows of the last successful response. onResponse writes it on the OkHttp thread and
     * runnableData reads it on the handler's thread.
     */
    private List<BiddingListBean.DataDTO> list_bid = new ArrayList<>();

    private BiddingListAdapter tab1RyAdapter;

    /**
     * The static callbacks are assigned in initView, so they are null until a view has been
     * created, and each new view overwrites them with closures over its own fragment.
     */
    public static OnCityResult onCityResult;

    public static OnTypeResult onTypeResult;

    public static OnTimeResult onTimeResult;

    public static OnBackEvent onBackEvent;

    public static PopIsShow popIsShow;

    public static OnKeyWordsChangedLis onKeyWordsChangedLis;

    public static boolean IS_OK = false;


    /**
     * 返回键监听
     */
    @Override
    public void onBack() {
        super.onBack();
    }


    public interface OnBackEvent {
        public void getMsg(boolean isFlagget);
    }

    public interface OnCityResult {
        public void getMsg(String cityname, boolean isFlagget);
    }

    public interface OnTimeResult {
        public void getMsg(String startTime, String endTime, boolean isFlagget);
    }

    public interface OnTypeResult {
        public void getMsg(String type, boolean isFlagget);
    }

    /**
     * popid "1", "2" and "3" select the region, type and time header; num above 0 marks that
     * filter as chosen.
     */
    public interface PopIsShow {
        public void getMsg(String type, int num);
    }

    public interface OnKeyWordsChangedLis {
        public void getMsg(String key);
    }


    @Override
    protected int provideLayout() {
        return R.layout.ry_list_layout;
    }


    @Override
    protected void initView(View view) {
        // getdate fills regionDTOS, which onClick hands to the region popup. initType and initTime
        // reset their stored selections and rebuild the option lists before any popup can open.
        getdate();
        initType();
        initTime();

        Bundle argument = getArguments();
        if (argument != null) {
            argument.getBoolean("is", false);
            key = argument.getString("key");
        }

        // All three headers start in the unselected look, with dark text and a down arrow.
        tv_region.setTextColor(getResources().getColor(R.color.color333333));
        img_region.setBackgroundResource(R.mipmap.down_arrow);
        tv_type.setTextColor(getResources().getColor(R.color.color333333));
        img_type.setBackgroundResource(R.mipmap.down_arrow);
        tv_time.setTextColor(getResources().getColor(R.color.color333333));
        img_time.setBackgroundResource(R.mipmap.down_arrow);

        linear_region.setOnClickListener(this);
        linear_tyoe.setOnClickListener(this);
        linear_time.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        SpaceDecoration spaceDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(spaceDecoration);

        tab1RyAdapter = new BiddingListAdapter(getActivity());
        recyclerView.setAdapter(tab1RyAdapter);

        tab1RyAdapter.setOnItemClickListener(this);

        recyclerView.setRefreshing(true, true);
        // Pull-to-refresh empties the list and fetches page 1 again with the current keyword (or
        // key when none is typed) and filters.
        recyclerView.setRefreshListener(() -> {
            tab1RyAdapter.clear();
            page = 1;
            keywordpage = 1;
            request(StringUtils.isEmpty(keyword) ? key : keyword, "1", stime, etime, zbtype, cityname);
        });

        // Load-more advances only the counter of the current mode. For example, listing by key
        // with page at 2 requests page "3" and leaves keywordpage unchanged.
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, () -> {

            if (StringUtils.isEmpty(keyword)) {
                page = page + 1;
                request(key, "" + page, stime, etime, zbtype, cityname);
            } else {
                keywordpage = keywordpage + 1;
                request(keyword, "" + keywordpage, stime, etime, zbtype, cityname);
            }

        });

        // Receives the chosen region. One leading full-width or ASCII comma is stripped, so "，A,B"
        // becomes "A,B". The empty check keeps substring(0, 1) from throwing. A null cityname
        // throws at equals, so callers must pass a string.
        onCityResult = new OnCityResult() {
            @Override
            public void getMsg(String cityname, boolean isFlagget) {

                if (!cityname.equals("")) {
                    String s = cityname.substring(0, 1);
                    if (s.equals("，") || s.equals(",")) {
                        cityname = cityname.substring(1);
                    }
                }
                BiddingListFragment.this.cityname = cityname;

                // With isFlagget false the value is only stored. With true the list is cleared and
                // page 1 is reloaded with all current filters, so paging starts again. A typed
                // keyword takes precedence over key.
                if (isFlagget) {
                    tab1RyAdapter.clear();
                    page = keywordpage = 1;
                    if (!keyword.equals("")) {
                        request(keyword, "1", stime, etime, zbtype, cityname);
                    } else {
                        request(key, "1", stime, etime, zbtype, cityname);
                    }
                }

            }
        };

        // Stores both time bounds as given and follows the same reload rule as the region
        // callback.
        onTimeResult = new OnTimeResult() {
            @Override
            public void getMsg(String startTime, String endTime, boolean isFlagget) {
                stime = startTime;
                etime = endTime;
                if (isFlagget) {
                    tab1RyAdapter.clear();
                    page = keywordpage = 1;
                    if (!keyword.equals("")) {
                        request(keyword, "1", stime, etime, zbtype, cityname);
                    } else {
                        request(key, "1", stime, etime, zbtype, cityname);
                    }
                }

            }
        };

        onTypeResult = new OnTypeResult() {
            @Override
            public void getMsg(String type, boolean isFlagget) {

                // null or "全部" clears the type filter to an empty string; any other value is sent
                // as biddingBidType.
                if (type == null || type.equals("全部")) {
                    zbtype = "";
                } else {
                    zbtype = type;
                }

                if (isFlagget) {
                    tab1RyAdapter.clear();
                    page = keywordpage = 1;
                    if (!keyword.equals("")) {
                        request(keyword, "1", stime, etime, zbtype, cityname);
                    } else {
                        request(key, "1", stime, etime, zbtype, cityname);
                    }
                }

            }
        };

        // With num above 0, a header gets its chosen label, red text and a red down arrow. With
        // num 0 or less it gets its default label, dark text and a plain down arrow. Any other
        // popid changes nothing.
        popIsShow = new PopIsShow() {
            @SuppressLint("SetTextI18n")
            @Override
            public void getMsg(String popid, int num) {
                if (num > 0) {
                    if (popid.equals("1")) {
                        tv_region.setText("已选地区");
                        tv_region.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                        img_region.setBackgroundResource(R.mipmap.down_arrow_red);
                    } else if (popid.equals("2")) {
                        tv_type.setText("已选类型");
                        tv_type.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                        img_type.setBackgroundResource(R.mipmap.down_arrow_red);
                    } else if (popid.equals("3")) {
                        tv_time.setText("已选时间");
                        tv_time.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                        img_time.setBackgroundResource(R.mipmap.down_arrow_red);
                    }
                } else {
                    if (popid.equals("1")) {
                        tv_region.setText("地区");
                        tv_region.setTextColor(getResources().getColor(R.color.color333333));
                        img_region.setBackgroundResource(R.mipmap.down_arrow);
                    } else if (popid.equals("2")) {
                        tv_type.setText("类型");
                        tv_type.setTextColor(getResources().getColor(R.color.color333333));
                        img_type.setBackgroundResource(R.mipmap.down_arrow);
                    } else if (popid.equals("3")) {
                        tv_time.setText("发布时间");
                        tv_time.setTextColor(getResources().getColor(R.color.color333333));
                        img_time.setBackgroundResource(R.mipmap.down_arrow);
                    }
                }
            }
        };

        // Only stores the keyword without reloading. The next pull-to-refresh, load-more or filter
        // change uses it, while refresh(String) stores it and reloads at once.
        onKeyWordsChangedLis = new OnKeyWordsChangedLis() {
            @Override
            public void getMsg(String key) {
                keyword = key;
            }
        };


        // With true, the root view takes focus and consumes the back key's ACTION_UP, so the
        // release is not handled further. ACTION_DOWN still returns false. With false, the view
        // gives up focus, and its listener passes back-key releases on while consuming every other
        // key event it receives.
        onBackEvent = new OnBackEvent() {
            @Override
            public void getMsg(boolean isFlagget) {
                if (isFlagget) {

                    view.setFocusableInTouchMode(true);
                    view.requestFocus();

                    view.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        }
                    });

                } else {
                    view.setFocusableInTouchMode(false);
                    view.setFocusable(false);

                    view.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return false;
                                }
                                return true;
                            }
                            return true;
                        }
                    });


                }
            }
        };

    }

    /**
     * Clears three stored type-selection keys and rebuilds listType from ItemProperty.
     */
    private void initType() {
        SPUtils.getInstance().put("select_type", "");
        SPUtils.getInstance().put("PopupTypeSelectView", "");
        ItemProperty itemProperty = new ItemProperty();
        listType = itemProperty.initType();
        SPUtils.getInstance().put("select_new_positionList", "");
    }

    /**
     * Clears the stored time-selection position and rebuilds selectTimeBeanList from
     * SelectTimeBean.
     */
    private void initTime() {
        SPUtils.getInstance().put("select_time_posion", "");
        SelectTimeBean selectTimeBean = new SelectTimeBean();
        selectTimeBeanList = selectTimeBean.initTime();
    }

    /**
     * Fixes the page size at "20" and reorders the arguments for postDataWithParame, which takes
     * page first.
     */
    private void request(String keyword, String page, String timebegin, String timeend, String type, String city) {

        postDataWithParame(page, "20", keyword, timebegin, timeend, type, city);

    }

    /**
     * Builds a wordkey/page request to /api/index/zhaobiao, sending "全部" as an empty wordkey.
     */
    private void requestZhaobiao(String wordkey, String page) {

        String url = "/api/index/zhaobiao";

        Map<String, String> stringMap = new HashMap<>();
        if ("全部".equals(wordkey)) {
            stringMap.put("wordkey", "");
        } else {
            stringMap.put("wordkey", wordkey);
        }
        stringMap.put("page", page);
        StringUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");

        HttpUtils.request(url, stringMap, new HttpUTilsRequestCallback<BiddingLsit>(BiddingLsit.class) {
            @Override
            public void success(BiddingLsit bean) {
                List<BiddingLsit.DataDTO> data = bean.data;
            }
        });

    }


    /**
     * A new search restarts both page counters at page 1 and empties the list first, so old rows
     * are not mixed in. An empty search lists by key again.
     */
    public void refresh(String keyword) {
        tab1RyAdapter.clear();
        page = 1;
        keywordpage = 1;
        this.keyword = keyword;
        // Both counters were just set to 1, so passing keywordpage requests page "1" in either
        // mode.
        request(StringUtils.isEmpty(keyword) ? key : keyword, "" + keywordpage, stime, etime, zbtype, cityname);

    }

    @Override
    public void onClick(View v) {
        // Each header opens its popup anchored below itself and switches to the open look, with
        // red text and an up arrow. popIsShow is what later sets the header's label and colour.
        switch (v.getId()) {
            case R.id.linear_region:
                PopupRegionView popupRegionView = new PopupRegionView();
                popupRegionView.showWindow(getActivity(), regionDTOS, linear_region);
                tv_region.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                img_region.setBackgroundResource(R.mipmap.up_arrow);
                break;

            case R.id.linear_tyoe:
                PopupTypeSelectView popupTypeSelectView = new PopupTypeSelectView();
                popupTypeSelectView.showWindow(getActivity(), listType, linear_tyoe);
                tv_type.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                img_type.setBackgroundResource(R.mipmap.up_arrow);
                break;

            case R.id.linear_time:
                PopupTimeSelectView timeSelectView = new PopupTimeSelectView();
                timeSelectView.showWindow(getActivity(), selectTimeBeanList, linear_time);
                tv_time.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
                img_time.setBackgroundResource(R.mipmap.up_arrow);
                break;
        }
    }

    /**
     * Filled by getdate during initView. Field initializers run at construction, so the list
     * exists before getdate adds to it.
     */
    private List<AllRegionBean.RegionDTO> regionDTOS = new ArrayList<>();

    @Override
    protected void initDagger() {

    }


    @Override
    public void onLazyLoadData() {

    }

    /**
     * Opens the detail screen for the tapped row, passing its content id under
     * Constants.BIDD_DETAIL_CONTENT_ID.
     */
    @Override
    public void onItemClick(int position) {
        BiddingDetailFragment biddingDetailFragment = new BiddingDetailFragment();
        Bundle bundle_bid = new Bundle();
        bundle_bid.putString(Constants.BIDD_DETAIL_CONTENT_ID, tab1RyAdapter.getItem(position).getContentId());
        biddingDetailFragment.setArguments(bundle_bid);
        startFragment(biddingDetailFragment);
    }


    /**
     * One static client is shared by every instance of this fragment. It waits up to 10 seconds to
     * connect and 30 seconds between reads.
     */
    private static final OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private void postDataWithParame(String page, String limit, String keyword, String timebegin, String timeend, String type, String city) {

        // query values are encoded so user input cannot alter the query string
        HttpUrl url = HttpUrl.parse("http://203.0.113.1:9000/fangbao/bid/list").newBuilder()
                .addQueryParameter("page", page)
                .addQueryParameter("limit", limit)
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("startPublishDate", timebegin)
                .addQueryParameter("endpublishDate", timeend)
                .addQueryParameter("city", city)
                .addQueryParameter("biddingBidType", type)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // OkHttp runs these callbacks on a background thread. The adapter is therefore only
        // touched from runnables posted through handlerData.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The failure is shown, and the refresh spinner and the load-more footer stop.
                handlerData.post(() -> {
                    recyclerView.setRefreshing(false);
                    tab1RyAdapter.pauseMore();
                    showMessage(Constants.NET_CONN_ERROR);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into a string before parsing it into BiddingListBean.
                BiddingListBean infoToBean = BiddingListBean.objectFromData(response.body().string());

                // Any other code adds nothing, and the list keeps its current rows.
                if (infoToBean.getCode() == 200) {

                    // list_bid is replaced, not extended. runnableData then appends it to the
                    // adapter, so each page adds to the rows already shown.
                    list_bid = infoToBean.getData();
                    handlerData.post(runnableData);

                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * that is where runnableData and the failure runnable run.
     */
    private Handler handlerData = new Handler();
    private Runnable runnableData = new Runnable() {
        @Override
        public void run() {

            // Appends the latest page to the rows already in the adapter.
            tab1RyAdapter.addAll(list_bid);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears two stored region-selection keys, parses area.txt into one AllRegionBean, and copies
     * its region array into regionDTOS for the region popup.
     */
    private void getdate() {
        SPUtils.getInstance().put("pop_region_select", "");
        SPUtils.getInstance().put("select_city", "");
        region_all = BiddingListFragment.readAssertResource(getActivity(), "area.txt");

        AllRegionBean allRegionBeans1 = AllRegionBean.objectFromData(region_all);
        allRegionBeans.add(allRegionBeans1);

        regionDTOS.addAll(allRegionBeans.get(0).getJsonArray());

    }

    /**
     * Returns an empty string if the asset cannot be opened. Read errors inside
     * getStringFromInputStream are swallowed, so partial text can come back.
     */
    public static String readAssertResource(Context context, String strAssetsFileName) {
        AssetManager assetManager = context.getAssets();
        String strResponse = "";
        try {
            InputStream ims = assetManager.open(strAssetsFileName);
            strResponse = getStringFromInputStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    private static String getStringFromInputStream(InputStream is) {


        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them;
                // "{\"a\":" and "1}" become "{\"a\":1}".
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and asset
            // stream.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

}
