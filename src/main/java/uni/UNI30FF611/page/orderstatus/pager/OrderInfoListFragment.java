/*
 * Submits a shopping-cart order and then pays for it through WeChat. The cart items and total
 * arrive in the fragment arguments, and their ids are joined into one string. The delivery address
 * comes from a default-address request or from the address picker. The first button tap posts the
 * order with each item's note from the adapter, and a success goes straight to payMon. The payment
 * result comes back later through EventBus into paycall, and payError puts the screen into a retry
 * state. After that, later taps only pay the order that was already placed.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.VerticalItemDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.AdreessAidInfo;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.bean.PayBean;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.bean.XiadanBean;
import uni.UNI30FF611.bean.event.EventPayCallBackMsg;
import uni.UNI30FF611.page.adress.AdressListFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.utils.WeChatShareUtils;

public class OrderInfoListFragment extends BaseLazyFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.tv_name_mobile)
    TextView tv_name_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.pro_list)
    EasyRecyclerView recyclerView;
    @BindView(R.id.bt_queding)
    Button bt_queding;
    @BindView(R.id.tv_total_pay)
    TextView tv_total_pay;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.tvp_price)
    TextView tvp_price;
    /**
     * Cart items read from the "list" argument; they fill the adapter and supply the ids joined
     * into id.
     */
    private ArrayList<ShopCartList.DataDTO> list;
    private OrderInfoListRyAdapter tab1RyAdapter;
    private String caroid;
    /**
     * Total read from the "total" argument; it is shown as is and sent unchanged as the order's
     * money.
     */
    private String mTotalpay;
    private String id;
    /**
     * Starts with a null id, so submitting is refused until the default-address reply or the
     * picker fills it in.
     */
    private AdressItemBean addressData = new AdressItemBean();

    @Override
    protected int provideLayout() {
        return R.layout.xiadan_list_layout;
    }


    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });
        topbar.setTitle("提交订单");
    }

    /**
     * init dagger
     */
    @Override
    protected void initDagger() {
      }

    @Override
    protected void initView(View view) {
        // EventBus throws when the same subscriber is registered twice, hence the guard; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTopbar();
        // Tapping the address block opens the picker. Its callback replaces addressData and
        // refreshes the three address views, so the next submit sends the picked address's id.
        info.setOnClickListener(v -> {

            AdressListFragment fragment = new AdressListFragment();
            fragment.setOnAdressBackInfoListener(addressData -> {
                this.addressData = addressData;
                tv_name_mobile.setText(this.addressData.name + "  " + this.addressData.mobile);
                tv_address.setText(this.addressData.province + this.addressData.city + this.addressData.area);
                tv_address_detail.setText(this.addressData.info);
            });
            fragment.setArguments(new Bundle());
            startFragment(fragment);
        });
        id = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            list = (ArrayList<ShopCartList.DataDTO>) arguments.get("list");
            mTotalpay = arguments.getString("total");
            tv_total_pay.setText("¥ " + mTotalpay);
            // Joins the item ids with commas and no trailing comma; for example, ids 5, 8 and 9
            // give "5,8,9".
            for (int i = 0; i < list.size(); i++) {
                if (list.size() - 1 == i) {
                    id = id + list.get(i).id;
                } else {
                    id = id + list.get(i).id + ",";
                }
            }
        }
        getAidAdressInfo();
        // Must run before addAll, because it creates tab1RyAdapter.
        initRY();
        tab1RyAdapter.addAll(list);
        bt_queding.setOnClickListener(v -> {
            // A null address id means neither the default address nor the picker has supplied one.
            if (addressData.id == null) {
                showMessage("地址为空");
                return;
            }
            // Places a new order only if none has succeeded yet. Once inOrder succeeds, isXiadan
            // is true and orderID is set, so a retry after a failed payment calls payMon for the
            // same order instead of ordering again.
            if (!isXiadan || StringUtils.isEmpty(orderID)) {

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tab1RyAdapter.getAllData().size(); i++) {
                // Collects one note per row in adapter order, taken from edi_intro as written by
                // the row's text watcher; for example, notes "a" and "b" give ["a","b"].
                jsonArray.put(tab1RyAdapter.getItem(i).edi_intro);
            }
            String intro = jsonArray.toString();
            Map<String, String> paramsMap = new HashMap();
            paramsMap.put("id", id);
            paramsMap.put("intro", intro);
            paramsMap.put("aid", "" + addressData.id);
            paramsMap.put("token", UserUtils.getToken());
            paramsMap.put("money", mTotalpay);
            LogUtils.d(paramsMap);
            HttpUtils.request("/api/car/inOrder", paramsMap, new HttpUTilsRequestCallback<XiadanBean>(XiadanBean.class) {
                @Override
                public void success(XiadanBean response) {
                    // Codes 1 and 0 both count as success; data is the new order id, and payment
                    // starts at once.
                    if (response.code == 1 || response.code == 0) {
                        isXiadan = true;

                        setNotificationContent("已下单,24小时未付款成功,系统将取消此订单!!");

                        orderID = response.data;
                        payMon(orderID);
                        listener.back(new Bundle());
                    } else {
                        // The server's "购物车空" message is shown as an already-ordered hint pointing
                        // to the order list.
                        if("购物车空".equals(response.msg)){
                            showMessage("已下过单,请到订单列表查看!!");
                          }else {
                            showMessage(response.msg);
                        }

                    }
                }

                @Override
                public void onError(int errorCode) {
                    showMessage("下单失败");
                }
            });
            } else {
                LogUtils.d("orderID: " + orderID);
                payMon(orderID);
            }
        });
    }
    /**
     * 下单成功保存订单id
     */
    String orderID;
    /**
     * Set true only after inOrder succeeds and never reset here; together with orderID it chooses
     * between ordering and paying.
     */
    boolean isXiadan = false;

    private void initRY() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Gives 10dp of vertical spacing between item rows.
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration(DisplayUtil.dip2px(10));
       recyclerView.addItemDecoration(verticalItemDecoration);
         tab1RyAdapter = new OrderInfoListRyAdapter(getActivity(), this);
       recyclerView.setAdapter(tab1RyAdapter);

    }

    /**
     * 支付
     */
    final void payMon(String id) {
         Map<String, String> paramsMap = new HashMap();
        paramsMap.put("oid", id);
        // Sends the order id as oid. On success it hands app_response to the WeChat SDK, and the
        // outcome arrives later in paycall. Every failure branch ends in payError.
        HttpUtils.request("/api/car/pay", paramsMap, new HttpUTilsRequestCallback<PayBean>(PayBean.class) {
            @Override
            public void success(PayBean info) {
                if (info.code == 1 || info.code == 0) {
                    //支付方式
                    if (WeChatShareUtils.getInstance(getContext()).isWeChatAppInstalled()) {
                        LogUtils.d(info);
                        WeChatShareUtils.getInstance(getContext()).wxpay(info.responseData.app_response);


                    } else {
                        showMessage("请先安装微信");
                        payError();
                    }

                } else {
                    if("购物车空".equals(info.msg)){
                        showMessage("已下过单,请到订单列表查看!!");
                    }else {
                        showMessage(info.msg);
                    }
                    payError();


                 }
            }

            @Override
            public void onError(int errorCode) {
                showMessage("支付失败pay");
                payError();
            }
        });
    }

    /**
     * 获取默认地址
     */
    private void getAidAdressInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Sends no parameters and handles only the success reply, which overwrites addressData and
        // the three address views.
        HttpUtils.request("/api/index/getAddress", paramsMap, new HttpUTilsRequestCallback<AdreessAidInfo>(AdreessAidInfo.class) {
            @Override
            public void success(AdreessAidInfo response) {
                if (response.code == 1 || response.code == 0) {
                    addressData = response.data;
                    tv_name_mobile.setText(addressData.name + "  " + addressData.mobile);
                    tv_address.setText(addressData.province + addressData.city + addressData.area);
                    tv_address_detail.setText(addressData.info);
                } else {
                    showMessage(response.msg);
                }
            }
        });
    }

    /**
     * Gets the payment result posted through EventBus. Code 0 closes the page, -2 switches to the
     * retry state without a message, and any other code shows a failure first.
     */
    @Subscribe
    public void paycall(EventPayCallBackMsg msg) {
        if (msg.getErrorcode() == 0) {
            popBackStack();

        } else if(msg.getErrorcode()==-2) {
            payError();
        }else{
            showMessage("支付失败");
            payError();
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Retitles the page and relabels the button for retry; because isXiadan is already true by
     * then, the next tap goes straight to payMon.
     */
    public void payError() {
        topbar.setTitle("订单详情");
        bt_queding.setText("继续付款");
    }

    @Override
    public void onLazyLoadData() {
    }

}
