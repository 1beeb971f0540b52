/*
 * Shows one tab of a paged order list; the tab key comes from the "type" argument and is sent as
 * the "type" parameter of every list request. initView wires the adapter: pull-to-refresh resets
 * paging and search, load-more advances either the plain page counter or the search page counter
 * depending on whether a keyword is set, and row buttons dispatch to cancel, pay, confirm-receipt,
 * return/refund, logistics and re-buy actions. Actions that finish an order remove its row and, on
 * tab "0", start a full refresh. EventBus events drive search, payment results and tab reloads;
 * the fragment registers in initView and unregisters only in onCancel, which also stops the
 * countdown started for tabs "0" and "1".
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BaseBean;
import uni.UNI30FF611.bean.OrderPageBean;
import uni.UNI30FF611.bean.PayBean;
import uni.UNI30FF611.bean.TabRefreshEvent;
import uni.UNI30FF611.bean.event.EventOrderPagerRefresh;
import uni.UNI30FF611.bean.event.EventPayCallBackMsg;
import uni.UNI30FF611.bean.event.EventStockRefresh;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.profit.TopSmoothScroller;
import uni.UNI30FF611.page.profit.WithdrawaApplyFragment;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.utils.WeChatShareUtils;

public class OrderPageFragment extends BaseLazyFragment {

    /**
     * Reused by refresh0 to smooth-scroll the list to a matched order's position.
     */
    private  TopSmoothScroller topSmoothScroller;
    private LinearLayoutManager layoutManager;
    /**
     * Started only for tabs "0" and "1"; cancelled in onCancel.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.order_page_ry)
    EasyRecyclerView recyclerView;
    private OrderPageRyAdapter tab1RyAdapter;
    /**
     * Tab key read from the "type" argument; stays null when the fragment has no arguments.
     */
    private String index;
    /**
     * Row of the order whose payment was started from this page; -1 means none, so a payment
     * result event removes nothing here.
     */
    private int positionPaycallback = -1;
    /**
     * Current search keyword; empty or null means the unfiltered list is shown, and this decides
     * which page counter load-more advances.
     */
    private String sousuokey;
    /**
     * Page counter for keyword search, kept apart from page so search and plain paging do not
     * disturb each other.
     */
    private int sousuopage;
    private String msgtype;
    private int page = 1;

    @Override
    protected int provideLayout() {
        return R.layout.order_page_layout;
    }

    @Override
    protected void initDagger() {

    }


    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutManager = new LinearLayoutManager(getContext());
        topSmoothScroller=new TopSmoothScroller(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getString("type");
        }
        tab1RyAdapter = new OrderPageRyAdapter(getActivity(), index,this);
        recyclerView.setAdapter(tab1RyAdapter);
        // A pull always drops the search and returns to page 1 of the unfiltered list, whatever
        // was shown before.
        recyclerView.setRefreshListener(() -> {
            page = 1;
            sousuopage = 1;
            tab1RyAdapter.clear();
            sousuokey = "";
            request("", page);
            LogUtils.d("刷新----------------"+index);
        });
        // Continues whichever list is on screen: after a search for "x" at sousuopage 1 the next
        // load asks request("x", 2); with no keyword and page 2 it asks request("", 3).
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, () -> {
            if (StringUtils.isEmpty(sousuokey)) {
                page++;
                request("", page);
            } else {
                sousuopage++;
                request(sousuokey, sousuopage);
            }
        });
        // Opens the order detail with the row's numeric id passed as a string; the detail page's
        // result listener does nothing.
        tab1RyAdapter.setOnItemClickListener(position -> {
            OrderDetailFragment defaultFragment = new OrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + tab1RyAdapter.getItem(position).id);
            defaultFragment.setArguments(bundle);
            defaultFragment.setListener(bundle1 -> {
            });
            startFragment(defaultFragment);
        });
        tab1RyAdapter.setListener(new OrderPageRyAdapter.OrderpagerItemOnclickListener() {
            @Override
            public void onCancleClik(int position) {
                canclerequest(position);
            }

            @Override
            public void onpayClik(int position) {
                // Remembered before the pay request so paycall can remove this row once the
                // payment result event arrives.
                positionPaycallback = position;
                payMon("" + tab1RyAdapter.getItem(position).id);
            }

            @Override
            public void tuihuan(Integer position) {

                // Returns go through tuihuo2 with type "2"; the two refund buttons below pass "11"
                // and "15" to the same screen.
                tuihuo2(position, "2");
            }

            @Override
            public void queren(Integer position, int type) {
                quren2(position,type);
            }

            @Override
            public void tuihou_kuan(Integer position) {
                tuikuan2(position,"11");
            }

            @Override
            public void tuikuan(Integer position) {
                tuikuan2(position,"15");
            }
            @Override
            public void tuihuandetails(Integer position) {
            }

            @Override
            public void biddingExpress(Integer position) {//填写物流单号
                ediExpress(tab1RyAdapter.getItem(position));
            }

            @Override
            public void seeKuaidi(String num, String name) {//查看物流
                WuliuFragment defaultFragment = new WuliuFragment();
                Bundle bundle = new Bundle();
                bundle.putString("num", num);
                bundle.putString("name", name);
                defaultFragment.setArguments(bundle);
                startFragment(defaultFragment);
            }

            @Override
            public void aggin_bug(Integer position) {
                ProductInfoFragment defaultFragment = new ProductInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isshopcar",false);
                bundle.putString("type", "1");
                // Re-buy opens the product page by the order's sid, not by the order id.
                bundle.putString("id", "" + tab1RyAdapter.getItem(position).sid);
                defaultFragment.setArguments(bundle);
                startFragment(defaultFragment);
            }
        });

        if ("0".equals(index) || "1".equals(index)) {
            //倒计时
            countDowntime();

        }
    }


    //退款后调用退货
    private void tuikuan2(Integer position, String type) {
        tuihuo2(position,type);
    }

    //收货
    private void quren2(int position, int type) {
        // Sends the order id and the button's type; on code 1 the row is dropped locally instead
        // of reloading the page.
        Map<String, String> map = new HashMap<>();
        map.put("id", ""+tab1RyAdapter.getItem(position).id);
        map.put("type", ""+type);
        HttpUtils.request("/api/user/shouhuo", map, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {

            @Override
            public void success(BaseBean bean) {
                if(bean.code==1){
                    showMessage("确认收货成功");
                    tab1RyAdapter.remove(position);
                    tab1RyAdapter.notifyDataSetChanged();
                    // setRefreshing(true, true) also fires the refresh listener, so tab "0" is
                    // reloaded from page 1; other tabs just keep their remaining rows.
                    if("0".equals(index)) {
                        recyclerView.setRefreshing(true,true);
                    }
                }else{
                    showMessage(bean.msg);
                }
            }
        });

    }

//type 退货 11  退款15
    private void tuihuo2(int position, String type) {
        ApplyTuihuanFragment defaultFragment = new ApplyTuihuanFragment();
                // Runs when the return/refund screen reports back; the row is removed the same way
                // as after confirming receipt.
                defaultFragment.setListener(bundle1 -> {
                    tab1RyAdapter.remove(position);
                    tab1RyAdapter.notifyDataSetChanged();
                    if("0".equals(index)) {
                        recyclerView.setRefreshing(true,true);
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("id", ""+tab1RyAdapter.getItem(position).id);
                bundle.putString("type", type);
                defaultFragment.setArguments(bundle);
                startFragment(defaultFragment);
    }

    //取消订单
    private void canclerequest(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", ""+tab1RyAdapter.getItem(position).id);
        HttpUtils.request("/api/user/quxiao", map, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {

            @Override
            public void success(BaseBean bean) {
                if(bean.code==1){
                    showMessage("取消订单成功");
                    // Posted only on a successful cancel so other screens listening for stock
                    // changes can reload.
                    EventBus.getDefault().post(new EventStockRefresh());
                    tab1RyAdapter.remove(position);
                    tab1RyAdapter.notifyDataSetChanged();
                    if("0".equals(index)) {
                        recyclerView.setRefreshing(true,true);
                    }
                }else{
                    showMessage(bean.msg);
                }
            }
        });
    }


    //支付接口
    private void payMon(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        HttpUtils.request("/api/user/payApp", map, new HttpUTilsRequestCallback<PayBean>(PayBean.class) {
            @Override
            public void success(PayBean bean) {
                // Both 1 and 0 count as success; the app_response payload is handed to WeChat pay,
                // whose outcome comes back later as EventPayCallBackMsg handled by paycall.
                if (bean.code == 1||bean.code==0) {
                    WeChatShareUtils.getInstance(getContext()).wxpay(bean.responseData.app_response);
                } else {
                    showMessage(bean.msg);
                }
            }
        });

    }


    //编辑物流 type 1修改
    public void ediExpress(OrderPageBean.DataDTO order) {

        WithdrawaApplyFragment fragment = new WithdrawaApplyFragment();
        // When the logistics screen reports back, the order's type is set to 8 in memory and the
        // list is redrawn without a server reload.
        fragment.setListener(bundle1 -> {

            order.type = 8;//修改物流成功后
            tab1RyAdapter.notifyDataSetChanged();
        });
        Bundle bundle = new Bundle();
        bundle.putInt("id", order.id);
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        startFragment(fragment);

    }

    /**
     * Search entry point: clears the list and restarts keyword paging at page 1 with the event's
     * keyword; skipped while the adapter has not been created.
     */
    @Subscribe
    public void refresh(EventOrderPagerRefresh refresh) {
                LogUtils.d(index + "  >>Subscribe>>>request>>>>>>>>>>>>page: " + page);
                if (tab1RyAdapter != null) {
                    tab1RyAdapter.clear();
                    page = 1;
                    sousuopage = 1;
                    sousuokey = refresh.getWordkey();
                    LogUtils.d(">>>>>>>>>>>>>>>>sousuokey:" + sousuokey + " souapge" + sousuopage);
                    request(sousuokey, sousuopage);
                }
 }
    /**
     * Public trigger for a pull-refresh; does nothing while the view is not bound.
     */
    public void  refreshcome(){
        LogUtils.d("----"+recyclerView);
        if(recyclerView!=null){
        recyclerView.setRefreshing(true,true);
        }
    }

    /**
     * Refreshes, then 300 ms later scans the rows present at that moment for ids equal to
     * targetId; each match is flagged isbackblink, scrolled to, and the list redrawn 500 ms after
     * that. The loop does not stop at the first match.
     */
    public  void refresh0(String targetId){
        LogUtils.d(">>>>>>>>>>>>>>>>recyclerView:"+recyclerView);
        if(recyclerView!=null) {
            recyclerView.setRefreshing(true, true);
            if(!StringUtils.isEmpty(targetId)) {
                recyclerView.postDelayed(() -> {
                    List<OrderPageBean.DataDTO> allData = tab1RyAdapter.getAllData();
                    for (int i = 0; i < allData.size(); i++) {
                        OrderPageBean.DataDTO dto = allData.get(i);
                        if (targetId.equals("" + dto.id)) {
                            dto.isbackblink = true;
                            topSmoothScroller.setTargetPosition(i);
                            layoutManager.startSmoothScroll(topSmoothScroller);
                            recyclerView.postDelayed(() -> tab1RyAdapter.notifyDataSetChanged(),500);
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Page 1 responses clear the adapter before adding, so a refresh or new search replaces rows
     * while later pages append. The page tested here is the parameter, so a search at sousuopage 1
     * also clears.
     */
    private void request(String keyword, int page) {
        LogUtils.d(">>>>>request>>>>>>>>>>>>page: " + page);
        Map<String, String> map = new HashMap<>();
        map.put("type", index);
        map.put("page", "" + page);
        map.put("keyword", keyword);
        map.put("token", UserUtils.getToken());
        HttpUtils.request("/api/user/wode_order", map, new HttpUTilsRequestCallback<OrderPageBean>(OrderPageBean.class) {
            @Override
            public void success(OrderPageBean bean) {
                if (bean.code == 1) {
                    if (page == 1) {
                        tab1RyAdapter.clear();
                    }
                    List<OrderPageBean.DataDTO> data = bean.data;
                    tab1RyAdapter.addAll(data);
                } else {
                    ToastUtil.showShortToast(bean.msg);
                }
            }
        });
    }


    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);

    }


    @Override
    public void onLazyLoadData() {


    }


    /**
     * Not a lifecycle override, so it runs only when called from outside; it is the only place the
     * EventBus registration is undone.
     */
    public void onCancel() {
        if (mCountDownTimer != null) {
            LogUtils.d("onclear fragment 释放倒计时>>>>>>>>>>");
            mCountDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected View onCreateView() {
        LogUtils.d("liveorder onclear fragment onCreateView>>>>>>>>>>");
        return super.onCreateView();
    }


    private void countDowntime() {
        LogUtils.d("lifecycle OrderPageRyAdapter>>>>>>>>>>>启动倒计时:");
        // Runs for 86,400,000 ms (24 hours) with a tick every 1000 ms and receives the adapter.
        mCountDownTimer = new MycountTime(tab1RyAdapter, 86400000, 1000).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("liveorder onclear fragment ondes>>>>>>>>>>");
    }

    @Subscribe
    public void paycall(EventPayCallBackMsg msg) {
        // Every registered tab page receives this event; error code 0 is taken as a completed
        // payment.
        if (msg.getErrorcode() == 0) {
            // only the page that started the payment has a row to remove
            if (positionPaycallback >= 0) {
                tab1RyAdapter.remove(positionPaycallback);
                tab1RyAdapter.notifyDataSetChanged();
            }
            positionPaycallback = -1;
            if("0".equals(index)) {
                recyclerView.setRefreshing(true,true);
            }
        } else {

            // A failed or cancelled payment leaves no row for a later success to remove.
            positionPaycallback = -1;
        }

    }

    @Subscribe
    public void tabrefresh(TabRefreshEvent event) {
        // Only the page whose tab key equals the event's type reloads.
        if (index != null && index.equals(event.getType())) {
            // An order a message links to (sid) is marked on the first reload only.
            refresh0(getArguments().getString("sid"));
            getArguments().remove("sid");
        }
    }
}
