/*
 * Shows one order's details and lets the buyer act on it according to the order's status. initView
 * reads the order id from the arguments, builds the key/value list and calls request. The callback
 * of request fills the address, product and price views, then picks one branch from the server's
 * type and zhi pair. That branch wires the two action buttons through a buttontype helper, may
 * show a tip, and collects the rows that replace the list's contents. Cancelling leaves the page,
 * while receipt confirmation, withdrawal, child pages reporting back and a successful payment
 * event all call request again, so the screen is redrawn from a fresh response.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BaseBean;
import uni.UNI30FF611.bean.OrderDetialInfoBean;
import uni.UNI30FF611.bean.OrderInfoTAbleBean;
import uni.UNI30FF611.bean.PayBean;
import uni.UNI30FF611.bean.event.EventPayCallBackMsg;
import uni.UNI30FF611.bean.event.EventStockRefresh;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.profit.WithdrawaApplyFragment;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.utils.WeChatShareUtils;

public class OrderDetailFragment extends BaseLazyFragment {
    /**
     * Order id taken from the "id" argument. It is sent as id or oid by every request in this
     * class and passed to each child page, so it must be set before request or any button action
     * runs.
     */
    String id;
    /**
     * Holds the key/value rows. It is created in iniry, which runs only when arguments exist, and
     * request's callback uses it.
     */
    private RecyclerArrayAdapter<OrderInfoTAbleBean> recyclerAdatper;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ry_list)
    RecyclerView ry_list;
    /**
     * Address panel; only isAdressVisible changes its visibility.
     */
    @BindView(R.id.ll_adress)
    LinearLayout ll_adress;
    /**
     * Right-hand action button (pay, confirm receipt, apply for exchange, withdraw, enter courier
     * number), depending on the state branch that last ran.
     */
    @BindView(R.id.bt_pay)
    Button bt_pay;
    /**
     * Left-hand action button (cancel, refund, logistics, return-and-refund), depending on the
     * state branch that last ran.
     */
    @BindView(R.id.bt_cancle_order)
    Button bt_cancle_order;
    /**
     * Buy-again button; only again_buy makes it visible, and request hides it at the start of each
     * successful load.
     */
    @BindView(R.id.bt_again_buy)
    Button bt_again_buy;

    @BindView(R.id.tv_name_mobile)
    TextView tv_name_mobile;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.ic_icon)
    ImageView ic_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Status line. It first receives the server's ordertype text, and most branches then overwrite
     * it with a fixed label.
     */
    @BindView(R.id.tv_status)
    TextView tvstatus;
    @BindView(R.id.tv_total_pay)
    TextView tv_total_pay;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    /**
     * Tip line below the status; shown only through settip.
     */
    @BindView(R.id.tv_time_wran)
    TextView tv_time_wran;
    private String type;
    /**
     * Goods subtotal, quantity times unit price with freight excluded, recomputed on each load.
     * The return-and-refund states (7, 8, 11, 12, 13, 14) show it as the refund amount, while
     * refund-only states 15 and 16 show data.money instead.
     */
    private double totalpay;

    @Override
    protected void initDagger() {

    }

    /**
     * The back button pops this fragment; the title reads 订单详情 (order details).
     */
    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("订单详情");
    }

    @Override
    protected void initView(View rootView) {
        // This subscription is what lets paycall hear payment results; onDestroy removes it.
        EventBus.getDefault().register(this);
        initTopbar();
        Bundle arguments = getArguments();
        // Without arguments no adapter is created and no request is made, so the page stays empty.
        if (arguments != null) {
            id = arguments.getString("id");
            type = arguments.getString("type");
            // iniry must come before request because the response callback writes into
            // recyclerAdatper.
            iniry();
            request();
        }

    }

    /**
     * Sets a vertical LinearLayoutManager and an adapter whose rows are OrderInfoTAbleBean
     * key/value pairs. The click listener set here does nothing and is replaced on each successful
     * load.
     */
    private void iniry() {
        //设置布局管理器
        ry_list.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdatper = new RecyclerArrayAdapter<OrderInfoTAbleBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the same holder layout. viewType is passed along but does not
                // change the layout chosen.
                return new ViewHolder(parent, viewType);
            }

            class ViewHolder extends BaseViewHolder<OrderInfoTAbleBean> {
                private TextView tv_key;
                private TextView tv_value;

                public ViewHolder(View itemView) {
                    super(itemView);
                }


                /**
                 * Inflates order_detail_info_table for the row and looks up its key and value
                 * TextViews once, so setData only has to set text.
                 */
                public ViewHolder(ViewGroup parent, int viewType) {
                    super(parent, R.layout.order_detail_info_table);
                    tv_key = $(R.id.tv_key);
                    tv_value = $(R.id.tv_value);
                }

                @Override
                public void setData(OrderInfoTAbleBean data) {
                    tv_key.setText(data.key);
                    tv_value.setText(data.value);

                }


            }

        };
        //设置适配器
        ry_list.setAdapter(recyclerAdatper);
        //设置item点击监听
        recyclerAdatper.setOnItemClickListener(position -> {

        });

    }


    @Override
    protected int provideLayout() {
        return R.layout.fragment_ordre_detail_info;
    }

    @Override
    public void onLazyLoadData() {

    }

    /**
     * Fetches /api/order/info with the order id and the user's token. On code 1 it rebuilds every
     * part of the screen, so calling it again after an action fully refreshes the page; any other
     * code only shows the server message.
     */
    public void request() {
        // 获取订单基本信息


        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null" rather than throwing.
        map.put("id", id + "");
        map.put("token", UserUtils.getToken());
        LogUtils.d(map);
        HttpUtils.request("/api/order/info", map, new HttpUTilsRequestCallback<OrderDetialInfoBean>(OrderDetialInfoBean.class) {


            @Override
            public void success(OrderDetialInfoBean bean) {

                // Only code 1 counts as success. Any other code leaves the previous contents in
                // place and shows bean.msg.
                if (bean.code == 1) {
                    OrderDetialInfoBean.DataDTO data = bean.data;
                    // The comparisons below unbox these Integers, so the response must carry both
                    // type and zhi; a missing one throws a NullPointerException.
                    Integer typeValue = data.type;
                    Integer zhiValue = data.zhi;
                    // Default status text. It stays when the chosen branch sets none, for example
                    // a paid order awaiting shipment with no tuihuan record, or the fallback
                    // branch.
                    tvstatus.setText(data.ordertype);
                    // Hidden up front because only the states below that call settip show it.
                    tv_time_wran.setVisibility(View.GONE);
                    if (typeValue == 0 && zhiValue==0) {
                        long creatTime = data.created;
                        // created is in seconds, so it is turned into milliseconds and 86400000 ms
                        // (24 hours) is added to get the payment deadline. For example, created
                        // 1,700,000,000 gives 1,700,000,000,000 + 86,400,000 = 1,700,086,400,000
                        // ms, which is then formatted.
                        String date = StringUtils.getDateToString(creatTime * 1000 + 86400000, "yyyy-MM-dd HH:mm:ss");
                        settip("请在" + date + "前完成支付");
                    }
                    // 设置收货地址
                    OrderDetialInfoBean.DataDTO.AddressdataDTO addressdata = data.addressdata;
                    // Without address data the name and address views keep whatever text they
                    // already had.
                    if (addressdata != null) {
                        tv_name_mobile.setText(addressdata.name + "  " + addressdata.mobile);
                        // Province, city and area are joined with no separator, and the detailed
                        // address goes on a second line.
                        tv_adress.setText(addressdata.province + addressdata.city + addressdata.area + "\n" + addressdata.info);
                    }
                    // 设置信息
                    HttpUtils.into(OrderDetailFragment.this, data.pic, ic_icon);
                    tv_name.setText(data.name);
                    tv_num.setText("x" + data.num);
                    tv_price.setText("¥ " + data.price);

                    // For example, num 2 and price "19.9" become 2.0 and 19.9, and their product
                    // 39.8 is shown as "¥ 39.8". price must parse as a number, or
                    // Double.parseDouble throws NumberFormatException.
                    totalpay = StringUtils.doubleMultiply(Double.parseDouble(data.num + ""), Double.parseDouble(data.price));
                    tv_price2.setText("¥ " + totalpay);
                    tv_yunfei.setText("¥ " + data.freight);
                    // data.money is the order total shown as paid; it is separate from the
                    // subtotal and freight shown above.
                    tv_total_pay.setText("¥ " + data.money);

                    // 设置订单详情列表
                    List<OrderInfoTAbleBean> items = new ArrayList<>();

                    // The order number is always the first row added, which keeps it at position
                    // 0; the copy listener below relies on that. The order of later add calls is
                    // the display order.
                    items.add(new OrderInfoTAbleBean("订单号", data.oid));

                    //复制单号
                    recyclerAdatper.setOnItemClickListener(position -> {
                        if (position == 0) {
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip has no label; only the order number text is copied. A toast
                            // then confirms the copy.
                            ClipData mClipData = ClipData.newPlainText(null, data.oid);
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.showShortToast("复制成功");
                        }

                    });
                    // Hidden up front because only again_buy shows it.
                    // Without this, a button shown for an earlier state would stay visible after a
                    // reload.
                    bt_again_buy.setVisibility(View.GONE);


                    // 判断界面显示

                    isAdressVisible(2);
                    setvisibilety(4, data);
                    // Only type 0 is matched together with zhi 0; every other listed type requires
                    // zhi 1, and any unmatched pair falls to the final else. Each branch sets the
                    // visibility of both action buttons, so they need no reset before this chain.
                    if (typeValue == 0 && zhiValue==0) {
//                       未付款
                        setvisibilety(1, data);
                        // Unpaid: cancel-order and pay-now actions, with only the creation time as
                        // an extra row.
                        buttontype1();
                        tvstatus.setText("待付款");
                        isAdressVisible(1);
                        items.add(new OrderInfoTAbleBean("创建时间", StringUtils.getDateToString(data.created * 1000L, "yyyy-MM-dd HH:mm:ss")));


                    } else if (typeValue == 0 && zhiValue==1) {

                        //待发货
                        setvisibilety(2, data);
                        // Paid and awaiting shipment: the left button offers a refund-only
                        // application and the right button is hidden.
                        buttontype2();


                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        // A tuihuan record here switches the page to a rejected refund. The
                        // application and review rows are listed, the status reads 申请退款驳回, and the
                        // left button reads 继续申请退款 while still starting a refund-only application
                        // through buttontype2.
                        if (tuihuan != null) {

//驳回信息
                            if (tuihuan != null) {

                                // 驳回
                                String reasontui = tuihuan.content;

                                OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                                if (shenqing != null) {
                                    items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                                }

                                // shentime is passed through as given, without the seconds-to-date
                                // formatting used for the other timestamps.
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                驳回
                                items.add(new OrderInfoTAbleBean("驳回原因", reasontui));

                                if (shenqing != null) {
                                    items.add(new OrderInfoTAbleBean("退款原因", shenqing.yuanyin));
                                    items.add(new OrderInfoTAbleBean("退款说明", shenqing.content));
                                }

                                tvstatus.setText("申请退款驳回");
                                bt_cancle_order.setText("继续申请退款");


                            }

                        } else {
                            // Without a tuihuan record only the creation and payment times are
                            // listed. Both are second-based timestamps, multiplied by 1000L before
                            // formatting.
                            items.add(new OrderInfoTAbleBean("创建时间", StringUtils.getDateToString(data.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            items.add(new OrderInfoTAbleBean("付款时间", StringUtils.getDateToString(data.zhitime * 1000L, "yyyy-MM-dd HH:mm:ss")));
                        }
                        // Step 3 falls to the default case, so the address panel is shown.
                        isAdressVisible(3);

                    } else if (typeValue == 1 && zhiValue==1) {
                        //待收货
                        setvisibilety(3, data);

                        // In transit: logistics lookup with the courier number and company name,
                        // plus receipt confirmation sent as type 4.
                        buttontype3(data.kuaidi, data.kname);
                        tvstatus.setText("待收货");
                        String automatictime = data.automatictime;
                        // automatictime holds milliseconds and is cut to seconds before
                        // formatting. For example, "259200000" gives 259200 s, which is 3 days, 0
                        // h, 0 min and 0 s; that is not under a day, so the tip reads
                        // 3天0时0分0秒后自动收货. Non-numeric text makes Long.parseLong throw
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(automatictime)){
                            long time = Long.parseLong(automatictime);
                            settip(gettextHms(time/1000)+"后自动收货");
                        }
                        isAdressVisible(1);
                        items.add(new OrderInfoTAbleBean("创建时间", StringUtils.getDateToString(data.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                        items.add(new OrderInfoTAbleBean("付款时间", StringUtils.getDateToString(data.zhitime * 1000L, "yyyy-MM-dd HH:mm:ss")));

                        items.add(new OrderInfoTAbleBean("发货时间", StringUtils.getDateToString(data.fatime * 1000L, "yyyy-MM-dd HH:mm:ss")));


                    } else if (typeValue == 3 && zhiValue==1) {
                        //确认收货
//                        自动收货时间
                        setvisibilety(4, data);
                        // Received order: feituitime follows the same millisecond convention as
                        // automatictime.
                        String autotime = data.feituitime;
                        if (!TextUtils.isEmpty(autotime)) {
                            long time = Long.parseLong(autotime);
                            settip(gettextHms(time / 1000) + "后自动收货");
                        }
                        int feitui = data.feitui;
                        // Because settip replaces the text, feitui 1 overrides the countdown with
                        // 过期不可申请退货退款. For the same value buttontype4 hides both buttons.
                        if (feitui == 1) {
                            settip("过期不可申请退货退款");
                        }
                        // First wires both buttons as a fresh return or exchange application. When
                        // a tuihuan record exists, buttontype4 runs again below with the 继续
                        // (continue) labels.
                        buttontype4(feitui, false);
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (tuihuan != null) {
                            isAdressVisible(1);

                            //驳回
                            if (tuihuan != null) {


                                // This later call wins over the one just above, so with a tuihuan
                                // record the address panel ends up hidden.
                                isAdressVisible(2);

                                buttontype4(feitui, true);

                                String reasontui = tuihuan.content;

                                OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                                if (shenqing != null) {
                                    // This local type is the server's tuihuantype and shadows the
                                    // field of the same name. 21 labels the page as a rejected
                                    // exchange and 111 as a rejected return-and-refund; any other
                                    // value restores the first-application labels and lists the
                                    // order timeline.
                                    int type = data.tuihuantype;
                                    if (type == 21) {

                                        // These texts overwrite the ones buttontype4 just set. The
                                        // click actions stay unchanged: the left button applies
                                        // for return-and-refund and the right button for an
                                        // exchange.
                                        bt_cancle_order.setText("继续退货退款");
                                        bt_pay.setText("继续退换");
                                        tvstatus.setText("申请退换驳回");
                                        items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

//                                审核时间
                                        items.add(new OrderInfoTAbleBean("审核时间", data.shentime));


//                                驳回
                                        items.add(new OrderInfoTAbleBean("驳回原因", reasontui));


//                                退货退换原因
                                        items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));


                                        items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));

                                    } else if (type == 111) {
                                        bt_cancle_order.setText("继续退货退款");
                                        bt_pay.setText("继续退换");
                                        tvstatus.setText("申请退货退款驳回");


                                        items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

//                                审核时间
                                        items.add(new OrderInfoTAbleBean("审核时间", data.shentime));


//                                驳回
                                        items.add(new OrderInfoTAbleBean("驳回原因", reasontui));


//                                退货退换原因
                                        items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));


                                        items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));

                                    } else {
                                        // The status keeps the server's ordertype here. If feitui
                                        // is 1 the buttons stay hidden and these texts are not
                                        // seen.
                                        bt_cancle_order.setText("申请退货退款");
                                        bt_pay.setText("申请退换");


                                        items.add(new OrderInfoTAbleBean("创建时间", StringUtils.getDateToString(data.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                                        items.add(new OrderInfoTAbleBean("付款时间", StringUtils.getDateToString(data.zhitime * 1000L, "yyyy-MM-dd HH:mm:ss")));
                                        items.add(new OrderInfoTAbleBean("发货时间", StringUtils.getDateToString(data.fatime * 1000L, "yyyy-MM-dd HH:mm:ss")));
                                        items.add(new OrderInfoTAbleBean("收货时间", StringUtils.getDateToString(data.shoutime * 1000L, "yyyy-MM-dd HH:mm:ss")));


                                    }

                                }


                            }
                        } else {

                            // Without a tuihuan record the four order timestamps are listed, each
                            // converted from seconds.
                            items.add(new OrderInfoTAbleBean("创建时间", StringUtils.getDateToString(data.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            items.add(new OrderInfoTAbleBean("付款时间", StringUtils.getDateToString(data.zhitime * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            items.add(new OrderInfoTAbleBean("发货时间", StringUtils.getDateToString(data.fatime * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            items.add(new OrderInfoTAbleBean("收货时间", StringUtils.getDateToString(data.shoutime * 1000L, "yyyy-MM-dd HH:mm:ss")));

                        }

                        // Received orders also offer buying again.
                        again_buy(data);

                    } else if (typeValue == 2 && zhiValue==1) {
//申请退换
                        buttontypeCancle("2");
                        // Exchange pending: the withdraw button sends code "2", the same code
                        // tuihuo2 uses when applying for an exchange.
                        tvstatus.setText("申请退换中");

                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

//                                退换原因

                            items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));

                            items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));
                        }

                    } else if (typeValue == 4 && zhiValue==1) {


                        //已完成退换货

                        bt_cancle_order.setVisibility(View.GONE);
                        // Completed exchange: buying again is the only action left.
                        bt_pay.setVisibility(View.GONE);
                        again_buy(data);
                        tvstatus.setText("已完成退换");
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        if (tuihuan != null) {


                            // The tip repeats the return courier number. In the rows below,
                            // kuaidi_time and kuaidi_times are shown as given, while queren_time
                            // and tuiendtime are second-based timestamps that get formatted.
                            settip("退回快递单号 " + tuihuan.kuaidi);

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
//                                审核时间
                            items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                            items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                            items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


//                                商家收货时间

                            items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


//                                商家发货时间
                            items.add(new OrderInfoTAbleBean("商家发货时间", tuihuan.kuaidi_times));


//                                换货快递单号
                            items.add(new OrderInfoTAbleBean("换货快递单号", tuihuan.kuaidis));


//                                收货时间
                            items.add(new OrderInfoTAbleBean("收货时间", StringUtils.getDateToString(data.tuiendtime * 1000L, "yyyy-MM-dd HH:mm:ss")));


                        }
                        // The reason and explanation rows are added even without a tuihuan record,
                        // always after any return-shipment rows.
                        if (shenqing != null) {

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));

                        }


                    } else if (typeValue == 5 && zhiValue==1) {
//退换申请已通过

                        buttontype6("退换申请已通过");

                        // Exchange approved: the left button is hidden and the right button opens
                        // courier-number entry through ediExpress.
                        tvstatus.setText("退换申请已通过");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;

                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

                            // The review time row appears only when a tuihuan record exists.
                            if (tuihuan != null) {
//                                审核时间
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));
                            }
                            //退货原因
                            items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));
                        }
                    } else if (typeValue == 7 && zhiValue==1) {
                        // State 7: buttons offer return or exchange again with the continue
                        // labels, unless feitui is 1, which hides them.
                        int feitui = data.feitui;
                        buttontype4(feitui, true);
                        again_buy(data);

                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (tuihuan != null) {


                            if (tuihuan != null) {

                                // 驳回
                                String reasontui = tuihuan.content;

                                // The rejection reason goes into the status line itself instead of
                                // a row, and the button texts switch to the continue wording.
                                tvstatus.setText("申请驳回  原因：" + reasontui);

                                bt_cancle_order.setText("继续申请退货退款");
                                bt_pay.setText("继续申请退换");
                            }

                        }
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan2 = data.tuihuan;
                        // The refund amount row in this branch uses totalpay, the goods subtotal,
                        // so freight is not included.
                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

                            if (tuihuan2 != null) {

//                                寄回快递单号

                                items.add(new OrderInfoTAbleBean("退回快递单号", tuihuan2.kuaidi));


//                                商家收货时间

                                items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan2.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }

                            //                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货说明", shenqing.content));

                        }
                    } else if (typeValue == 8 && zhiValue==1) {
                        // 等待商家收货
                        bt_cancle_order.setVisibility(View.GONE);
                        // Waiting for the merchant to receive the return: no actions are offered.
                        bt_pay.setVisibility(View.GONE);
                        tvstatus.setText("等待商家收货");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (shenqing != null) {

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
                            if (tuihuan != null) {
                                // The tip shows the return courier number, and the review and
                                // return-shipment rows follow.
                                settip("退回快递单号 " + tuihuan.kuaidi);
//                                审核时间
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                                items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                                items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


                            }

//                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }
                    } else if (typeValue == 6 && zhiValue==1) {

                        // Merchant has received the returned goods: buttontype7 hides both
                        // buttons.
                        buttontype7("商家已收到退货", "等待商家发换货");

                        tvstatus.setText("商家已收到退货,等待商家发换货");

                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;


                        if (tuihuan != null) {


                            // Tip and rows here match the completed-exchange state, minus the
                            // replacement shipment rows.
                            settip("退回快递单号 " + tuihuan.kuaidi);

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
//                                审核时间
                            items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                            items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                            items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


//                                商家收货时间

                            items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


                        }
                        if (shenqing != null) {

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));

                        }
                    } else if (typeValue == 9 && zhiValue==1) {

                        //商家已发换货 待收货
                        buttontype33(data.kuaidi, data.kname);
                        // Merchant shipped the replacement: logistics lookup plus receipt
                        // confirmation sent as type 5.
                        tvstatus.setText("商家已发换货 待收货");
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;


                        if (tuihuan != null) {


                            // The rows cover both directions: the buyer's return shipment, then
                            // the merchant's replacement shipment (kuaidi_times and kuaidis).
                            settip("退回快递单号 " + tuihuan.kuaidi);

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
//                                审核时间
                            items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                            items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                            items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


//                                商家收货时间

                            items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


//                                商家发货时间

                            items.add(new OrderInfoTAbleBean("商家发货时间", tuihuan.kuaidi_times));


//                                换货快递单号

                            items.add(new OrderInfoTAbleBean("换货快递单号", tuihuan.kuaidis));


                        }
                        if (shenqing != null) {

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退换原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退换说明", shenqing.content));

                        }
                    } else if (typeValue == 11 && zhiValue==1) {
                        //退货退款申请中


                        buttontypeCancle("11");
                        // Return-and-refund pending: the withdraw button sends code "11", matching
                        // the code used to apply.
                        tvstatus.setText("申请退货退款中");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

//                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }

                    } else if (typeValue == 12 && zhiValue==1) {
                        //退货退款申请已通过

                        buttontype6("退货退款申请已通过");

                        // Return-and-refund approved: the buyer is asked to enter the return
                        // courier number.
                        tvstatus.setText("退货退款申请已通过");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

                            if (tuihuan != null) {
//                                审核时间
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));
                            }
                            //                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }
                    } else if (typeValue == 13 && zhiValue==1) {

                        // 退货退款申请  收货
                        bt_cancle_order.setVisibility(View.GONE);
                        bt_pay.setVisibility(View.GONE);
                        // Waiting for the merchant to receive the returned goods for a refund: no
                        // actions are offered.
                        tvstatus.setText("等待商家收货");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (shenqing != null) {

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
                            if (tuihuan != null) {
                                settip("退回快递单号 " + tuihuan.kuaidi);
//                                审核时间
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                                items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                                items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


                            }

//                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }
                    } else if (typeValue == 14 && zhiValue==1) {
//                        14 退货退款申请 已收货

                        buttontype7("商家已收退货", "等待商家退款");

                        // Merchant has received the return and the refund is pending: both buttons
                        // hidden.
                        tvstatus.setText("商家已收退货, 等待商家退款");

                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;


                        if (shenqing != null) {

                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
                            if (tuihuan != null) {
                                settip("退回快递单号 " + tuihuan.kuaidi);
//                                审核时间
                                items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                                items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                                items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));
//商家收货时间

                                items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


                            }

//                               退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + totalpay));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }

                    } else if (typeValue == 10 && zhiValue==1) {
                        //        退货退款完成订单
                        bt_cancle_order.setVisibility(View.GONE);
                        // Return-and-refund completed: only buying again is offered.
                        bt_pay.setVisibility(View.GONE);
                        again_buy(data);
                        tvstatus.setText("已完成退货退款");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (tuihuan != null) {


                            if (shenqing != null) {
                                items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }
//                                审核时间
                            items.add(new OrderInfoTAbleBean("审核时间", data.shentime));

//                                寄回时间

                            items.add(new OrderInfoTAbleBean("寄回时间", tuihuan.kuaidi_time));


//                                寄回快递单号

                            items.add(new OrderInfoTAbleBean("寄回快递单号", tuihuan.kuaidi));


//                                商家收货时间

                            items.add(new OrderInfoTAbleBean("商家收货时间", StringUtils.getDateToString(tuihuan.queren_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


//                                商家打款时间


                            items.add(new OrderInfoTAbleBean("商家打款时间", StringUtils.getDateToString(tuihuan.da_time * 1000L, "yyyy-MM-dd HH:mm:ss")));


                        }
                        if (shenqing != null) {

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退货退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退货退款说明", shenqing.content));
                        }
                    } else if (typeValue == 15 && zhiValue==1) {

                        // 仅退款申请
                        buttontypeCancle("15");
                        // Refund-only pending: the withdraw button sends code "15", matching
                        // buttontype2's application code.
                        tvstatus.setText("申请退款中");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        if (shenqing != null) {
                            // Refund-only states show data.money, the full order amount, as the
                            // refund rather than totalpay.
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));
//                             退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + data.money));

                            //退货原因
                            items.add(new OrderInfoTAbleBean("退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退款说明", shenqing.content));
                        }

                    } else if (typeValue == 16 && zhiValue==1) {


                        // 仅退款申请  已退款
                        bt_cancle_order.setVisibility(View.GONE);
                        bt_pay.setVisibility(View.GONE);
                        // Refund-only completed: no actions except buying again.
                        again_buy(data);
                        tvstatus.setText("已退款");
                        OrderDetialInfoBean.DataDTO.SQDTO shenqing = data.shenqing;
                        OrderDetialInfoBean.DataDTO.TuihuanDTO tuihuan = data.tuihuan;
                        if (shenqing != null) {
                            items.add(new OrderInfoTAbleBean("申请时间", StringUtils.getDateToString(shenqing.created * 1000L, "yyyy-MM-dd HH:mm:ss")));

                            if (tuihuan != null) {
                                // This review time row is formatted from tuihuan.da_time, whereas
                                // the other states use the shentime string.
                                items.add(new OrderInfoTAbleBean("审核时间", StringUtils.getDateToString(tuihuan.da_time * 1000L, "yyyy-MM-dd HH:mm:ss")));
                            }

//                             退款金额
                            items.add(new OrderInfoTAbleBean("退款金额", "¥ " + data.money));
                            //退货原因
                            items.add(new OrderInfoTAbleBean("退款原因", shenqing.yuanyin));
                            items.add(new OrderInfoTAbleBean("退款说明", shenqing.content));
                        }

                    } else {
                        // Fallback for any unmatched type and zhi pair: both actions hidden. The
                        // status keeps ordertype and the list holds only the order number row.
                        bt_cancle_order.setVisibility(View.GONE);
                        bt_pay.setVisibility(View.GONE);
                    }

                    // Clearing first makes a reload replace the rows instead of appending to the
                    // previous ones.
                    recyclerAdatper.clear();
                    recyclerAdatper.addAll(items);
                } else {
                    // The server's message is shown while the screen keeps the previous contents.
                    ToastUtil.showShortToast(bean.msg);
                }


            }


        });


    }

    /**
     * Formats a count of seconds. 45 gives 45秒, 125 gives 2分5秒, 3725 gives 1时2分5秒 and 90061 gives
     * 1天1时1分1秒. The shorter forms are used only under a day, and only when every smaller unit is
     * non-zero; otherwise the full day form is used, so 604800 gives 7天0时0分0秒.
     */
    private String gettextHms(long time) {
        // 86400 seconds per day. Hours come from the remainder within the day and minutes from the
        // remainder within the hour.
        long d = time / (24 * 3600);
        long h = (time % (24 * 3600)) / 3600;
        long m = (time % 3600) / 60;
        long s = time % 60;

        String dateTimes = "";

        // Because each shorter form needs every smaller unit to be non-zero, an exact hour such as
        // 3600 gives d 0, h 1, m 0, s 0, fails all three tests and falls to the full form 0天1时0分1秒
        // — wait, s is 0, so it reads 0天1时0分0秒.
        if (d == 0 && h == 0 && m == 0) {
            dateTimes = s + "秒";

        } else if (d == 0 && h == 0 && m > 0 && s > 0) {
            dateTimes = m + "分" + s + "秒";
        } else if (d == 0 && h > 0 && m > 0 && s > 0) {
            dateTimes = h + "时" + m + "分" + s + "秒";
        } else {

            dateTimes = d + "天" + h + "时" + m + "分" + s + "秒";

        }

        return dateTimes;
    }

    /**
     * Shows the buy-again button and opens ProductInfoFragment for the order's sid, with isshopcar
     * false and type "1". The lambda captures this response's data, and each load replaces the
     * listener.
     */
    private void again_buy(OrderDetialInfoBean.DataDTO data) {
        bt_again_buy.setVisibility(View.VISIBLE);
        bt_again_buy.setOnClickListener(v -> {
            //再次购买
            ProductInfoFragment pg = new ProductInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isshopcar", false);
            bundle.putString("type", "1");
            bundle.putString("id", "" + data.sid);
            pg.setArguments(bundle);
            startFragment(pg);

        });
    }


    /*
      控制地址栏的隐藏和显示
     *
     * */
    public void isAdressVisible(int step) {
        // Step 2 hides the panel and every other value shows it, so steps 1 and 3 behave the same.
        switch (step) {
            case 1:
                ll_adress.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_adress.setVisibility(View.GONE);
                break;
            default:
                ll_adress.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void setvisibilety(int step, OrderDetialInfoBean.DataDTO data) {

    }


    /**
     * Unpaid actions: the left button cancels the order after confirmation and the right button
     * starts payment. Both are marked selected.
     */
    private void buttontype1() {

//            未付款
        bt_cancle_order.setVisibility(View.VISIBLE);
        bt_cancle_order.setText("取消订单");
        bt_cancle_order.setSelected(true);
        bt_cancle_order.setOnClickListener(v -> {
            String title = "是否取消订单";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Index 1 is the 确定 (confirm) action, because dialogCallback adds 取消 (cancel)
                    // first. The dialog closes either way.
                    if (index == 1) {
                        canclerequest();
                    }
                    dialog.dismiss();
                }
            });


        });

        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setText("立即支付");
        bt_pay.setSelected(true);
        bt_pay.setOnClickListener(v -> {

            // The order id is sent as the oid parameter of the payment request.
            payMon(id + "");

        });
    }

    /**
     * Awaiting-shipment actions: after confirmation, the left button opens the application page
     * with code "15" (refund only). The right button is hidden and gets an empty listener.
     */
    private void buttontype2() {
//      申请退款
        bt_cancle_order.setVisibility(View.VISIBLE);
        bt_cancle_order.setSelected(true);
        bt_cancle_order.setText("申请退款");
        bt_cancle_order.setOnClickListener(v -> {

            String title = "是否申请退款";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        tuihuo2("15");


                    }
                    dialog.dismiss();
                }
            });

        });

        bt_pay.setVisibility(View.GONE);
        bt_pay.setSelected(false);
        bt_pay.setText("待发货");
        bt_pay.setOnClickListener(v -> {

        });
    }

    /**
     * Same as buttontype3, except receipt confirmation sends type 5. It is used for the merchant's
     * replacement shipment.
     */
    private void buttontype33(String kuaidi, String kname) {
        bt_cancle_order.setVisibility(View.VISIBLE);
        bt_cancle_order.setSelected(true);
        bt_cancle_order.setText("查看物流");
        bt_cancle_order.setOnClickListener(v -> {
            // The logistics page receives the courier number under "num" and the company name
            // under "name".
            WuliuFragment pg = new WuliuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("num", kuaidi);
            bundle.putString("name", kname);
            pg.setArguments(bundle);
            startFragment(pg);
        });

        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(true);
        bt_pay.setText("确认收货");
        bt_pay.setOnClickListener(v -> {

            String title = "是否确认收货";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        quren2(5);
                    }
                    dialog.dismiss();
                }
            });

        });
    }

    /**
     * In-transit actions: logistics lookup and receipt confirmation sent as type 4.
     */
    private void buttontype3(String kuaidi, String kname) {
        bt_cancle_order.setVisibility(View.VISIBLE);
        bt_cancle_order.setSelected(true);
        bt_cancle_order.setText("查看物流");
        bt_cancle_order.setOnClickListener(v -> {
            WuliuFragment pg = new WuliuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("num", kuaidi);
            bundle.putString("name", kname);
            pg.setArguments(bundle);
            startFragment(pg);
        });
        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(true);
        bt_pay.setText("确认收货");
        bt_pay.setOnClickListener(v -> {
            String title = "是否确认收货";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        quren2(4);
                    }
                    dialog.dismiss();
                }
            });

        });
    }


    private void payError() {
    }

    /**
     * feitui 1 hides both buttons. Otherwise the left button applies for return-and-refund (code
     * "11") and the right for an exchange (code "2"); isTuihuan only selects the continue wording.
     */
    private void buttontype4(int feitui, boolean isTuihuan) {
//        未过期可退换,退换已驳回
        if (feitui == 1) {

            bt_cancle_order.setVisibility(View.GONE);
            bt_pay.setVisibility(View.GONE);
        } else {
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setSelected(true);
            if (isTuihuan) {
                bt_cancle_order.setText("继续申请退货退款");
            } else {
                bt_cancle_order.setText("申请退货退款");
            }
            bt_cancle_order.setOnClickListener(v -> {


                String title = "是否申请退货退款";
                dialogCallback(title, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (index == 1) {
                            tuihuo2("11");


                        }
                        dialog.dismiss();
                    }
                });


            });

            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(true);
            if (isTuihuan) {
                bt_pay.setText("继续申请退换");
            } else {
                bt_pay.setText("申请退换");
            }
            bt_pay.setOnClickListener(v -> {


                String title = "是否申请退换";
                dialogCallback(title, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (index == 1) {
                            tuihuo2("2");
                        }
                        dialog.dismiss();
                    }
                });

            });
        }

    }

    /**
     * Offers only withdrawal of a pending application. type must be the code the application was
     * made with ("2", "11" or "15"), and it is sent with the order id to /api/order/chexiao.
     * Success shows a message and reloads.
     */
    private void buttontypeCancle(String type) {
        bt_cancle_order.setVisibility(View.GONE);
        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(true);
        bt_pay.setText("撤销申请");
        bt_pay.setOnClickListener(v -> {

            String title = "是否撤销申请";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", id);
                        params.put("type", type);
                        LogUtils.d(params);
                        HttpUtils.request("/api/order/chexiao", params, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
                            @Override
                            public void success(BaseBean bean) {
                                if (bean.code == 1) {
                                    showMessage("撤销成功");
                                    request();
                                } else {
                                    showMessage(bean.msg);
                                }
                            }
                        });


                    }
                    dialog.dismiss();
                }
            });

        });
    }


    /**
     * Hides the left button and shows msg on the right button, whose listener does nothing.
     */
    private void buttontype5(String msg) {
        bt_cancle_order.setVisibility(View.GONE);
        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(false);
        bt_pay.setText(msg);
        bt_pay.setOnClickListener(v -> {

        });
    }

    /**
     * Used for approved applications (states 5 and 12): the left button is hidden, and the right
     * button opens courier-number entry.
     */
    private void buttontype6(String msg) {
        bt_cancle_order.setVisibility(View.GONE);
        bt_cancle_order.setText(msg);
        bt_cancle_order.setSelected(false);
        bt_cancle_order.setOnClickListener(v -> {

        });


        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(true);
        bt_pay.setText("填写快递单号");
        bt_pay.setOnClickListener(v -> {
//              填写快递单号

            ediExpress();
        });
    }

    /**
     * Hides both buttons and replaces their listeners with empty ones, so no earlier action stays
     * attached. The texts are set although the buttons are hidden.
     */
    private void buttontype7(String msg1, String msg2) {


        bt_cancle_order.setVisibility(View.GONE);
        bt_cancle_order.setText(msg1);
        bt_cancle_order.setSelected(false);
        bt_cancle_order.setOnClickListener(v -> {

        });


        bt_pay.setVisibility(View.GONE);
        bt_pay.setSelected(false);
        bt_pay.setText(msg2);
        bt_pay.setOnClickListener(v -> {

        });
    }

    /**
     * Hides the left button and offers receipt confirmation with type 5, the same as the
     * replacement-shipment case.
     */
    private void buttontype8() {
        bt_cancle_order.setVisibility(View.GONE);
        bt_cancle_order.setText("商家已发换货");
        bt_cancle_order.setSelected(false);
        bt_cancle_order.setOnClickListener(v -> {

        });


        bt_pay.setVisibility(View.VISIBLE);
        bt_pay.setSelected(true);
        bt_pay.setText("确认收货");
        bt_pay.setOnClickListener(v -> {


            String title = "是否确认收货";
            dialogCallback(title, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        quren2(5);
                    }
                    dialog.dismiss();
                }
            });


        });
    }

    /**
     * Each call replaces the previous tip text. request() hides the tip before each reload, so
     * only a state that calls this shows it.
     */
    public void settip(String text) {
        // Each call replaces the previous text. request hides the tip at the start of each
        // successful load, so only states that call settip show it.
        tv_time_wran.setText(text);
        tv_time_wran.setVisibility(View.VISIBLE);
    }


    /**
     * 取消订单
     *
     */
    final void canclerequest() {
        // Sends only the order id. On success it posts EventStockRefresh for other subscribers and
        // leaves the page instead of reloading.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        HttpUtils.request("/api/user/quxiao", params, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
            @Override
            public void success(BaseBean bean) {
                if (bean.code == 1) {
                    EventBus.getDefault().post(new EventStockRefresh());
                    showMessage("取消订单成功");
                    popBackStack();

                } else {
                    showMessage(bean.msg);
                }
            }
        });

    }

//支付金额

    private void payMon(String id) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("oid", id);

        // The id parameter shadows the field, so the value passed in is what is sent as oid.
        HttpUtils.request("/api/user/payApp", map1, new HttpUTilsRequestCallback<PayBean>(PayBean.class) {


            @Override
            public void success(PayBean bean) {
                // Codes 1 and 0 both go on to WeChat payment with responseData.app_response. The
                // result arrives later as an EventPayCallBackMsg handled by paycall.
                if (bean.code == 1 || bean.code == 0) {
                    WeChatShareUtils.getInstance(getContext()).wxpay(bean.responseData.app_response);


                } else {
                    showMessage(bean.msg);
                }
            }
        });

    }

    @Subscribe
    public void paycall(EventPayCallBackMsg msg) {
        // errorcode 0 reloads the order so the page leaves the unpaid state. Any other code leaves
        // the page as it is.
        if (msg.getErrorcode() == 0) {
            request();
            return;
        }

    }

    // 申请退货
    final void tuihuo2(String type) {
        // Opens the refund/return application page for this order. type is "15" for refund only,
        // "11" for return-and-refund and "2" for exchange, as passed by buttontype2 and
        // buttontype4. When the child page reports back, the order reloads.
        ApplyTuihuanFragment pg = new ApplyTuihuanFragment();
        pg.setListener(value -> {
            request();
        });
        Bundle bundle = new Bundle();
        bundle.putString("id", id + "");
        bundle.putString("type", type);


        pg.setArguments(bundle);
        startFragment(pg);

    }

    // 确认收货
    final void quren2(int type) {
        // type 4 comes from the in-transit state and 5 from replacement shipments. On code 1 a
        // message is shown and the order reloads; otherwise the server message is shown.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("type", type + "");
        HttpUtils.request("/api/user/shouhuo", params, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
            @Override
            public void success(BaseBean bean) {

                if (bean.code == 1) {
                    showMessage("确认收货成功");
                    request();
                } else {
                    showMessage(bean.msg);
                }
            }
        });

    }

    public void ediExpress() {
        // Opens the courier-number entry page. When that page calls the listener, the order
        // reloads.
        WithdrawaApplyFragment fragment = new WithdrawaApplyFragment();
        fragment.setListener(bundle -> {
            request();
        });
        Bundle bundle = new Bundle();
        // id must hold a decimal integer; Integer.parseInt throws NumberFormatException otherwise.
        // type is fixed at 1.
        bundle.putInt("id", Integer.parseInt(id));
        bundle.putInt("type", 1);

        fragment.setArguments(bundle);
        startFragment(fragment);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in initView, so no payment event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a cancelable two-action dialog, and both actions share one listener. Action indices
     * follow the addAction order, 0 for 取消 and 1 for 确定, so callers act only on index 1 and
     * dismiss in either case.
     */
    public void dialogCallback(String title, QMUIDialogAction.ActionListener actionListener) {
        new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle(title).setCancelable(true)

                .addAction("取消", actionListener)
                .addAction("确定", actionListener).show();

    }

}
