/*
 * Shows one of two lists from /api/user/wode_shouyi, chosen once in initView by the "isProfit"
 * argument. Income rows (type "1") go into a ProfitListRyAdapter; withdrawal rows (type "2") go
 * into a WithdrawalListRyAdapter. initView sets up the vertical layout, the spacing and the
 * adapter, then api() sends the request, and its callback clears and refills that adapter;
 * refresh() repeats the request. movePosition works only on the withdrawal list: after a delay it
 * finds the row with a given id, smooth-scrolls it to the top and flags it so the adapter blinks
 * it when next bound.
 */
package uni.UNI30FF611.page.profit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.ProfitWBean;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class ProfitListFragment extends BaseLazyFragment {

    @BindView(R.id.ry_profitlist)
    EasyRecyclerView recyclerView;
    /**
     * Kept as a field because movePosition starts the smooth scroll through the layout manager
     * rather than through the view.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Only one of the two adapters is ever created, depending on isProfit; the other stays null
     * for the fragment's life.
     */
    private ProfitListRyAdapter tab1RyAdapter;
    private WithdrawalListRyAdapter listRyAdapter;
    /**
     * Defaults to true, so a fragment created without arguments shows the income list.
     */
    private boolean isProfit = true;
    private TopSmoothScroller topSmoothScroller;

    /**
     * Set by movePosition and cleared by the first onScrolled call that sees it, so one request
     * can schedule at most one rebind from the scroll listener.
     */
    private boolean isblink = false;
    private int position;


    @Override
    protected int provideLayout() {
        return R.layout.profit_ry_list_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {
        // Read before the adapter is chosen, because both the adapter and the request type depend
        // on this flag.
        if (getArguments() != null) {
            isProfit = getArguments().getBoolean("isProfit", true);
        }

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);


        topSmoothScroller = new TopSmoothScroller(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Puts 15 dp of spacing, converted to pixels, between rows.
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(15));
        recyclerView.addItemDecoration(itemDecoration);
        if (isProfit) {
            tab1RyAdapter = new ProfitListRyAdapter(getActivity());
            recyclerView.setAdapter(tab1RyAdapter);
        } else {
            listRyAdapter = new WithdrawalListRyAdapter(getActivity());
            recyclerView.setAdapter(listRyAdapter);
        }

        // The first request is sent here, not from onLazyLoadData, which is empty.
        api();
    }


    /**
     * Dispatches on the same flag that chose the adapter, so each callback fills the adapter that
     * exists.
     */
    private void api() {
        if (isProfit) {
            shoyiApi();
        } else {
            shouyi2Api();
        }
    }

    private void shouyi2Api() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        HttpUtils.request("/api/user/wode_shouyi", map, new HttpUTilsRequestCallback<ProfitWBean>(ProfitWBean.class) {
            @Override
            public void success(ProfitWBean result) {
                // A code of 1 means success. The list is cleared and replaced rather than
                // appended, so repeated refresh() calls do not duplicate rows.
                if (result.code.intValue() == 1) {
                    listRyAdapter.clear();
                    List<ProfitWBean.DataDTOX.DataDTO> pagedata = result.data.data;
                    listRyAdapter.addAll(pagedata);
                    // When the new page is null or empty, an explicit notify makes the
                    // just-cleared list redraw as empty even though nothing was added.
                    if (pagedata == null || pagedata.size() <= 0) {
                        listRyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the old rows are kept and redrawn, and the server's message is
                    // shown as a toast.
                    listRyAdapter.notifyDataSetChanged();
                    ToastUtil.showShortToast(result.msg);
                }
            }
        });
    }

    /**
     * Same flow as shouyi2Api, but asks for type "1" and fills the income adapter.
     */
    private void shoyiApi() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpUtils.request("/api/user/wode_shouyi", map, new HttpUTilsRequestCallback<ProfitWBean>(ProfitWBean.class) {
            @Override
            public void success(ProfitWBean result) {
                if (result.code.intValue() == 1) {
                    tab1RyAdapter.clear();
                    List<ProfitWBean.DataDTOX.DataDTO> pagedata = result.data.data;
                    tab1RyAdapter.addAll(pagedata);
                    if (pagedata == null || pagedata.size() <= 0) {
                        tab1RyAdapter.notifyDataSetChanged();
                    }
                } else {
                    tab1RyAdapter.notifyDataSetChanged();
                    ToastUtil.showShortToast(result.msg);
                }
            }
        });
    }

    /**
     * Re-runs the request for whichever list this fragment was created to show.
     */
    public void refresh() {
        api();
    }

    /**
     * 提现订单中有一个可以点击的提醒功能到达指引位置
     *
     * @param id
     */
    public void movePosition(Integer id) {
        // Unboxed before the try block, so a null id throws here instead of being caught below.
        int targetId = id;
        isblink = true;
        try {
            // In income mode listRyAdapter is null, so the call returns without scrolling or
            // blinking.
            if (recyclerView == null || listRyAdapter == null)
                return;
            // 滚动完成之后在次进行 刷新
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    if (isblink) {
                        isblink = false;
                        int lastPosition = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        // position holds the index of the row matched by the search loop below.
                        // The rebind after 200 ms lets setData see the isbackblink flag.
                        if (lastPosition > position) {
                            LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>滑动结束 position:" + lastPosition);
                            view.postDelayed(() -> {
                                listRyAdapter.notifyDataSetChanged();
                            }, 200);

                        }
                    }
                }
            });
            // The search runs 300 ms later on the UI thread and reads whatever rows the adapter
            // holds at that moment.
            recyclerView.postDelayed(() -> {
                List<ProfitWBean.DataDTOX.DataDTO> allData = listRyAdapter.getAllData();
                // Linear scan by id. Every matching row is flagged, and the scroll target ends on
                // the last match. If nothing matches, nothing scrolls or blinks and isblink stays
                // true.
                for (int i = 0; i < allData.size(); i++) {
                    Integer id1 = allData.get(i).id;
                    if (targetId == id1.intValue()) {
                        position = i;
                        LogUtils.d(">>>>进入" + targetId + " id" + id + " i: " + i + "  mony: " + allData.get(i).money + "size: " + allData.size());
                        // Example: if the id is found at index 7, the scroller targets row 7 and
                        // SNAP_TO_START brings it to the top edge.
                        topSmoothScroller.setTargetPosition(i);
                        layoutManager.startSmoothScroll(topSmoothScroller);
                        // setData in WithdrawalListRyAdapter consumes this flag, plays the blink
                        // once and resets it. The rows are redrawn after the scroll has begun, as
                        // the scroll listener redraws only when the list moves past the row.
                        allData.get(i).isbackblink = true;
                        recyclerView.postDelayed(() -> listRyAdapter.notifyDataSetChanged(), 500);
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; loading happens in initView.
     */
    @Override
    public void onLazyLoadData() {

    }
}
