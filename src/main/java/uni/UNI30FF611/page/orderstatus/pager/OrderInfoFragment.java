/*
 * Shows an order confirmation screen filled from the caller's arguments, lets the user swap the
 * delivery address, then creates the order and starts payment. The submit button posts the order
 * to fenlei_xiadan. On success it stores the returned id in orderID and sets isXiadan, so later
 * taps go straight to payMon instead of creating another order. payMon fetches app payment data
 * and hands it to the WeChat helper. The result returns as an EventPayCallBackMsg over EventBus,
 * which is why the fragment registers in initView and unregisters in onDestroy.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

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
import uni.UNI30FF611.bean.XiadanBean;
import uni.UNI30FF611.bean.event.EventPayCallBackMsg;
import uni.UNI30FF611.bean.event.EventStockRefresh;
import uni.UNI30FF611.page.adress.AdressListFragment;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.utils.WeChatShareUtils;

public class OrderInfoFragment extends BaseLazyFragment {
    /**
     * Each bound field is filled by OrderInfoFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.tv_name_mobile)
    TextView tv_name_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_express)
    TextView tv_postmon;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.guigeinfo)
    TextView guigeinfo;
    @BindView(R.id.baozhanginfo)
    TextView baozhanginfo;
    @BindView(R.id.tvp_price)
    TextView tv_info_total;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_total_pay)
    TextView tv_total_pay;
    @BindView(R.id.bt_queding)
    Button bt_queding;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.edi_contant)
    EditText edi_contant;

    private String oid1;
    private int oid;
    /**
     * Product id taken from the arguments and sent unchanged as the "id" order parameter.
     */
    private String id;
    private String guigejson;
    /**
     * Kept as text from the arguments: shown as "x" plus the value and sent unchanged as "num".
     */
    private String count;
    /**
     * Sent unchanged as "money"; for "25.00" the screen shows "¥ 25.00".
     */
    private String totalpay;
    private int aid;
    /**
     * Holds the address the order goes to; its id comes from the arguments or from a bean returned
     * by the address picker, and the submit handler refuses to order while it is null.
     */
    private AdressItemBean addressData = new AdressItemBean();
    /**
     * Set only after the server accepts an order; together with a non-empty orderID it turns the
     * button into pay-only.
     */
    boolean isXiadan = false;

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        return R.layout.xiadan_layout;
    }

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        topbar.setTitle("提交订单");
    }

    @Override
    protected void initView(View v) {
        // EventBus rejects registering the same subscriber twice, so the check lets initView run
        // again on a live instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
        initTopbar();
        info.setOnClickListener(view -> {
            AdressListFragment adressListFragment = new AdressListFragment();
            // The picked bean replaces addressData whole, so its id, not the one from the
            // arguments, is what the next order uses.
            adressListFragment.setOnAdressBackInfoListener(bean -> {
                addressData = bean;

                tv_name_mobile.setText(addressData.name + "  " + addressData.mobile);
                tv_address.setText(addressData.province + addressData.city + addressData.area);
                tv_address_detail.setText(addressData.info);
            });
            adressListFragment.setArguments(new Bundle());
            startFragment(adressListFragment);
        });
        Bundle arguments = getArguments();

        // Every string key falls back to an empty string; without arguments nothing is read and
        // the text views keep their layout content.
        if (arguments != null) {
            id = arguments.getString("id", "");
            String shopname = arguments.getString("shopname", "");
            String pname = arguments.getString("pname", "");
            String postprice = arguments.getString("postprice", "");
            String icon = arguments.getString("icon", "");
            String guige = arguments.getString("guige", "");
            String baozhang = arguments.getString("baozhang", "");
            guigejson = arguments.getString("guigejson", "");
            String total = arguments.getString("total", "");
            count = arguments.getString("count", "");
            totalpay = arguments.getString("totalpay", "");
            // getInt returns 0 when "aid" is absent; the id then stays null, so the submit handler
            // asks for an address instead of ordering to address 0.
            aid = arguments.getInt("aid");
            addressData.id = arguments.containsKey("aid") ? aid : null;
            String nm = arguments.getString("nm", "");
            String adress = arguments.getString("adress", "");
            String adressd = arguments.getString("adressd", "");
            tv_name_mobile.setText(nm);
            tv_address.setText(adress);
            tv_address_detail.setText(adressd);
            tv_cname.setText(shopname);
            tv_postmon.setText("¥ " + postprice);
            tv_pname.setText(pname);
            guigeinfo.setText(guige);
            // An empty value is replaced by a fixed placeholder so the row is never blank.
            if (StringUtils.isEmpty(baozhang)) {
                baozhanginfo.setText("无");
            } else {
                baozhanginfo.setText(baozhang);

            }
            tv_info_total.setText("¥ " + total);
            tv_count.setText("x" + count);
            tv_total_pay.setText("¥ " + totalpay);
            // Loads the icon URL into iv_icon through the shared image helper.
            HttpUtils.intoNoHttpCorner(getContext(), this, icon, iv_icon);
        }

        bt_queding.setOnClickListener(v1 -> {
            if (addressData.id == null) {
                showMessage("地址为空");
                return;
            }

            //下单
            String remark = edi_contant.getText().toString().trim();
            if (StringUtils.isEmpty(remark)) {
                remark = "";
            }
            // Reuses the order already created, so a retry after a failed or cancelled payment
            // pays the same order rather than creating a second one.
            if (isXiadan && !StringUtils.isEmpty(orderID)) {
                payMon(orderID);
            } else {
                // The remark is sent as a one-element JSON array, for example "leave at door"
                // becomes ["leave at door"], and an empty remark becomes [""].
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(remark);
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", id);
                paramsMap.put("num", count);
                paramsMap.put("guige", guigejson);
                paramsMap.put("money", totalpay);
                paramsMap.put("intro", jsonArray.toString());
                // Concatenation turns the numeric id into text, for example 12 becomes "12".
                paramsMap.put("aid", addressData.id + "");
                paramsMap.put("token", UserUtils.getToken());
                // log the request without the user's token
                Map<String, String> logMap = new HashMap<>(paramsMap);
                logMap.remove("token");
                LogUtils.d(logMap);
                HttpUtils.request("/api/index/fenlei_xiadan", paramsMap,
                        new HttpUTilsRequestCallback<XiadanBean>(XiadanBean.class) {
                            @Override
                            public void success(XiadanBean response) {
                                // Both 0 and 1 count as success; any other code shows the server's
                                // message and leaves isXiadan false, so the next tap submits a new
                                // order.
                                if (response.code != 1 && response.code != 0) {
                                    showMessage(response.msg);
                                    return;
                                }
                                // Set before payment starts, so any payment failure after this
                                // point still takes the pay-only path on the next tap.
                                isXiadan = true;
                                setNotificationContent("已下单,24小时未付款成功,系统将取消此订单!!");
                                orderID = response.data;
                                // Tells other subscribers that stock changed once the order
                                // exists, even if payment later fails.
                                EventBus.getDefault().post(new EventStockRefresh());
                                payMon(orderID);
                            }

                            @Override
                            public void onError(int errcode) {
                                showMessage("下单失败");
                            }
                        }
                );
            }
        });
    }

    /**
     * Null until an order succeeds; paycall also reads it to open the detail screen.
     */
    String orderID;

    /**
     * Requests payment data for an order id; every failure path calls payError, so the button
     * always ends ready for another attempt.
     */
    final void payMon(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        HttpUtils.request("/api/user/payApp", map,
                new HttpUTilsRequestCallback<PayBean>(PayBean.class) {
                    @Override
                    public void success(PayBean response) {
                        // Same success rule as the order request: 0 and 1 pass, and anything else
                        // shows the message and resets the UI.
                        if (response.code != 1 && response.code != 0) {
                            showMessage(response.msg);
                            payError();
                            return;
                        }
                        // Without the WeChat app installed the payment data is discarded and the
                        // user is asked to install it first.
                        if (WeChatShareUtils.getInstance(getContext()).isWeChatAppInstalled()) {
                            WeChatShareUtils.getInstance(getContext()).wxpay(response.responseData.app_response);
                        } else {
                            showMessage("请先安装微信");
                            payError();
                        }
                    }

                    @Override
                    public void onError(int errcode) {
                        showMessage("支付失败pay");
                        payError();
                    }
                });
    }

    /**
     * Fetches an address with empty parameters and, on success, replaces addressData and refreshes
     * the three address views, which also changes the id the next order uses.
     */
    private void getAidAdressInfo() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.request("/api/index/getAddress", params,
                new HttpUTilsRequestCallback<AdreessAidInfo>(AdreessAidInfo.class) {
                    @Override
                    public void success(AdreessAidInfo response) {
                        if (response.code != 1 && response.code != 0) {
                            showMessage(response.msg);
                            return;
                        }
                        addressData = response.data;
                        tv_name_mobile.setText(addressData.name + "  " + addressData.mobile);
                        tv_address.setText(addressData.province + addressData.city + addressData.area);
                        tv_address_detail.setText(addressData.info);

                    }
                });
    }

    /**
     * Left empty because all screen data arrives through the arguments in initView.
     */
    @Override
    public void onLazyLoadData() {

    }


    /**
     * Receives the WeChat payment result. Any nonzero code resets the title and button and keeps
     * this screen for another attempt; a paid result opens the order detail for orderID and
     * removes this screen.
     */
    @Subscribe
    public void paycall(EventPayCallBackMsg msg) {

        // Only code 0 counts as paid; both branches below reset the same way.
        if (msg.getErrorcode() != 0) {
            if (msg.getErrorcode() == -2) {
                payError();
            } else {
                payError();
            }
            return;
        }

        // The detail screen gets the stored orderID, and its result listener does nothing.
        OrderDetailFragment nextFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", orderID);
        nextFragment.setArguments(bundle);
        nextFragment.setListener(result -> {

        });
        startFragmentAndDestroyCurrent(nextFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so payment events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restores the submit title and relabels the button as continue paying; isXiadan stays true,
     * so the next tap only retries payment.
     */
    public void payError() {
        topbar.setTitle("提交订单");
        bt_queding.setText("继续付款");
    }
}
