/*
 * Shows a list of shop orders as rows, one per OrderPageBean.DataDTO, and turns each order's state
 * into a pair of row buttons. The adapter makes a QualificationsViewHolder for each row, and its
 * setData fills in the product, shipping and address text. setData then matches the order's type
 * and zhi codes to one of the buttontype helpers, which set each button's label, selected state,
 * data-position tag and click handler. Taps that change an order first go through dialogCallback
 * for confirmation, then reach the OrderpagerItemOnclickListener given to setListener, which gets
 * the row's data position. setListener has to be called before any button is tapped, because the
 * handlers call the listener directly.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.OrderPageBean;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class OrderPageRyAdapter extends RecyclerArrayAdapter<OrderPageBean.DataDTO> {
    /**
     * Starts as an empty string and is replaced by the constructor argument.
     */
    private String type = "";
    /**
     * Passed with each row's picture URL to HttpUtils.intoNoHttp when a row is bound.
     */
    Fragment fragment;

    public OrderPageRyAdapter(Context context, String type, Fragment fragment) {
        super(context);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, because the two-argument holder constructor does
        // not use viewType.
        return new QualificationsViewHolder(parent, viewType);
    }

    /**
     * The holder is reused for different orders as the list scrolls, so setData must reset every
     * view it might have changed for an earlier order. The views include visibility, text, tags
     * and listeners.
     */
    class QualificationsViewHolder extends BaseViewHolder<OrderPageBean.DataDTO> {

        private ImageView iv_icon;//商品图标

        private TextView tv_cname, postprice, shouhuo_info;
        private TextView kuaidi_info;

        private TextView tv_time; //支付倒数时间
        private TextView tv_pname; //商品名字
        private TextView tv_guige; //商品规格
        private TextView tv_count; //商品个数
        private TextView paymon; //支付金额

        private TextView tv_ordernum;//订单编号
        private Button bt_cancle_order, bt_pay;//取消订单    支付
        private TextView tv_status;

        /**
         * This constructor does not look up any child views, so all view fields stay null.
         * OnCreateViewHolder only uses the two-argument constructor.
         */
        public QualificationsViewHolder(View view) {
            super(view);
        }

        public QualificationsViewHolder(ViewGroup parent, int type) {
            super(parent, R.layout.recycle_item_home_order_pager_list_item);

            // The $ lookups run once per holder, so later binds only change the contents of these
            // views.
            iv_icon = $(R.id.iv_icon);
            tv_cname = $(R.id.tv_cname);
            tv_time = $(R.id.tv_time);
            tv_pname = $(R.id.tv_pname);
            tv_guige = $(R.id.tv_guige);
            tv_count = $(R.id.tv_count);
            paymon = $(R.id.paymon);
            shouhuo_info = $(R.id.shouhuo_info);
            kuaidi_info = $(R.id.kuaidi_info);

            tv_ordernum = $(R.id.tv_ordernum);
            tv_status = $(R.id.tv_status);
            bt_cancle_order = $(R.id.bt_cancle_order);
            bt_pay = $(R.id.bt_pay);
            // Initial selected states only; each buttontype helper sets them again for the order
            // being shown.
            bt_cancle_order.setSelected(false);
            bt_pay.setSelected(true);

        }

        @Override
        public void setData(OrderPageBean.DataDTO data) {
            try {
                // The blink is a one-time flag on the data item. Clearing it before the animation
                // means rebinding the same row, for example after scrolling, does not play it
                // again.
                if (data.isbackblink) {
                    LogUtils.d(">>>>进入 闪烁" + getDataPosition());
                    data.isbackblink = false;
                    QMUIViewHelper.playBackgroundBlinkAnimation(itemView, ContextCompat.getColor(getContext(), R.color.app_color_theme_3));
                }
                // Hidden on every bind; only the type 7 branch below shows it again.
                tv_status.setVisibility(View.GONE);
                // The position is stored as a tag, not captured in the lambda, so the click reads
                // the position from the last bind of this recycled view.
                tv_ordernum.setTag(getDataPosition());
                tv_ordernum.setOnClickListener(v -> {
                    // The Object tag is cast to int, which only works because it was set from
                    // getDataPosition() just above.
                    int po = (int) v.getTag();
                    OrderPageBean.DataDTO item = getItem(po);
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, item.oid);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showShortToast("复制成功");
                });
                HttpUtils.intoNoHttp(fragment, data.pic, iv_icon);//商品图标
                tv_ordernum.setText("订单号:" + data.oid + " 复制");   //订单编号
                // Prefixing with an empty string turns a null nick into the text "null" instead of
                // passing null to setText.
                tv_cname.setText("" + data.nick); //店铺名字
                tv_pname.setText(data.name); //商品名称
                // guigedata may be absent; in that case the spec line is cleared so a recycled row
                // does not keep the previous order's spec.
                if (data.guigedata != null) {
                    tv_guige.setText(" " + data.guigedata.guige); //商品规格
                } else {
                    tv_guige.setText("");
                }
                tv_count.setText("x" + data.num); //数量
                paymon.setText(" ¥ " + data.money); //付款金额
                // INVISIBLE, not GONE, keeps the row height the same whether or not a delivery
                // address is present.
                if (data.shouaddress != null) { //收货信息
                    shouhuo_info.setText("收货人: " + data.shouaddress.name + "  " + data.shouaddress.mobile);
                    shouhuo_info.setVisibility(View.VISIBLE);
                } else {
                    shouhuo_info.setVisibility(View.INVISIBLE);
                }
                // Reset on every bind; only the type 9 branch below makes it visible again.
                kuaidi_info.setVisibility(View.GONE);//快递信息
                kuaidi_info.setTag(getDataPosition());
                kuaidi_info.setOnClickListener(v -> {
                    int po = (int) v.getTag();
                    OrderPageBean.DataDTO item = getItem(po);
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, item.kuaidi);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showShortToast("复制成功");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // type and zhi are compared with int literals below, which unboxes them, so both must
            // be non-null here.
            Integer type = data.type;
            Integer zhi = data.zhi;
            // Hidden by default; only the unpaid branch shows the countdown.
            tv_time.setVisibility(View.GONE);

            // Each branch matches one (type, zhi) pair. Apart from type 0, every matched state
            // needs zhi == 1, and any pair not listed falls to the final else, which hides both
            // buttons.
            if ((type == 0 && zhi == 0)) {//未支付
                buttontype1();
                tv_time.setVisibility(View.VISIBLE);
                // The deadline is computed only on the first bind of the item. After that the
                // stored countTime is shown as it is, so later binds do not recompute it from the
                // clock. Example: created 2 hours ago gives 86,400,000 − 7,200,000 = 79,200,000
                // ms, shown as 22时0分0秒.
                if (!data.isCountDown) {
                    // created is in seconds, so it is scaled by 1000 to match currentTimeMillis.
                    // The 24 * 60 * 60 * 1000 constant is 86,400,000 ms, which still fits in an
                    // int.
                    data.countTime = 24 * 60 * 60 * 1000 - (System.currentTimeMillis() - data.created * 1000L);//计算倒计时：下单后24小时内未支付
                    data.isCountDown = true;
                }
                settextHms(tv_time, data.countTime);
            } else if (type == 0 && zhi == 1) {
                // tuihuantype 1 marks an earlier refund request, so the label changes to ask
                // again; the confirmation and listener call are the same either way.
                if (data.tuihuantype == 1) {
                    buttontype2("继续申请退款");
                } else {
                    buttontype2("申请退款");
                }
            } else if (type == 1 && zhi == 1) {
                // Type 1 leads to queren with code 4, while type 9 below leads to code 5;
                // otherwise the two button layouts are the same.
                buttontype3(data.kuaidi, data.kname);
                kuaidi_info.setVisibility(View.GONE);//快递信息
            } else if (type == 3 && zhi == 1) {//已收货
                int feitui = data.feitui;
                // tuihuantype 21 or 111 switches both return buttons to their "继续" labels.
                if (data.tuihuantype == 21 || data.tuihuantype == 111) {
                    buttontype4(feitui, true);
                } else {
                    buttontype4(feitui, false);
                }

            } else if (type == 2 && zhi == 1) {
                buttontype5("申请退换中");
            } else if (type == 4 && zhi == 1) {
                buttontype5("已完成退换");
            } else if (type == 5 && zhi == 1) {//退换申请通过，待填写快递单号
                buttontype6("退换申请已通过");
            } else if (type == 7 && zhi == 1) {//申请未通过，可重新申请
                int feitui = data.feitui;
                if (data.tuihuantype == 21 || data.tuihuantype == 111) {
                    buttontype4(feitui, true);
                } else {
                    buttontype4(feitui, false);
                }
                // Type 7 reuses the received-order buttons and adds a visible 未通过 status label.
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("未通过");
            } else if (type == 8 && zhi == 1) {
                buttontype5("等待商家收货");
            } else if (type == 6 && zhi == 1) {//已收到退货，等待发换货商品
                buttontype7("商家已收到退货", "等待商家发换货");
            } else if (type == 9 && zhi == 1) { //已发货商品，待收货
                kuaidi_info.setVisibility(View.VISIBLE);//快递信息
                kuaidi_info.setText(data.kname + " " + data.kuaidi + "  复制");
                buttontype33(data.kuaidi, data.kname);
            } else if (type == 11 && zhi == 1) {
                buttontype5("申请退货退款中");
            } else if (type == 12 && zhi == 1) {//退货申请通过，待填写快递单号
                buttontype6("退货退款申请已通过");
            } else if (type == 13 && zhi == 1) {
                buttontype5("等待商家收货");
            } else if (type == 14 && zhi == 1) {//商家收货成功
                buttontype7("", "等待商家退款");
            } else if (type == 10 && zhi == 1) {//退款成功，交易成功
                buttontype5("已完成退货退款");
            } else if (type == 15 && zhi == 1) {//申请退款
                buttontype5("申请退款中");
            } else if (type == 16 && zhi == 1) {//退款成功
                buttontype5("已退款");
            } else {
                bt_cancle_order.setVisibility(View.GONE);
                bt_pay.setVisibility(View.GONE);
            }
        }


        /**
         * 取消-支付
         */
        private void buttontype1() {
            // The cancel button asks for confirmation first; the pay button calls onpayClik
            // directly with no dialog.
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setText("取消订单");
            bt_cancle_order.setSelected(true);
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> {
                dialogCallback("是否取消订单", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // dialogCallback uses this one listener for both actions. Actions are
                        // indexed in the order they are added, so 0 is 取消 and 1 is 确定, and only 确定
                        // calls the listener. The dialog is dismissed in both cases.
                        if (index == 1) {
                            listener.onCancleClik((int) v.getTag());
                        }
                        dialog.dismiss();
                    }
                });
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setText("付款");
            bt_pay.setSelected(true);
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
                listener.onpayClik((int) v.getTag());
            });
        }

        /**
         * 申请退款-待发货
         */
        private void buttontype2(String content) {
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setSelected(true);
            bt_cancle_order.setText(content);
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> dialogCallback("是否申请退款", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (index == 1) {
                        listener.tuikuan((int) v.getTag());
                    }
                    dialog.dismiss();
                }
            }));
            bt_pay.setVisibility(View.VISIBLE);
            // Not selected and given an empty handler: here the pay button is only a 待发货 label.
            // Replacing the handler drops any action left on this recycled button.
            bt_pay.setSelected(false);
            bt_pay.setText("待发货");
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
            });
        }

        /**
         * 查看物流-确认收货
         */
        private void buttontype33(String kuaidi, String kname) {
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setSelected(true);
            bt_cancle_order.setText("查看物流");
            bt_cancle_order.setTag(getDataPosition());
            // The tracking number and carrier are taken from the parameters at bind time, not
            // looked up from the tag at click time.
            bt_cancle_order.setOnClickListener(v -> {
                listener.seeKuaidi(kuaidi, kname);
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(true);
            bt_pay.setText("确认收货");
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
                dialogCallback("是否确认收货", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (index == 1) {
                            // Passes code 5 to queren; buttontype3 passes 4 for the same button.
                            listener.queren((int) v.getTag(), 5);
                        }
                        dialog.dismiss();
                    }
                });
            });
        }

        /**
         * 查看物流-确认收货
         */
        private void buttontype3(String kuaidi, String kname) {
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setSelected(true);
            bt_cancle_order.setText("查看物流");
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> {
                listener.seeKuaidi(kuaidi, kname);
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(true);
            bt_pay.setText("确认收货");
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
                dialogCallback("是否确认收货", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (index == 1) {
                            listener.queren((int) v.getTag(), 4);
                        }
                        dialog.dismiss();
                    }
                });
            });
        }

        /**
         * 退货退款-申请退换，feitui 为 1 时只显示再次购买
         * type 为 true 时显示"继续申请"
         */
        private void buttontype4(int feitui, boolean type) {
            // feitui == 1 leaves only a re-purchase button, which calls aggin_bug with no
            // confirmation dialog. Any other value shows the two return options.
            if (feitui == 1) {
                bt_cancle_order.setVisibility(View.GONE);
                bt_pay.setVisibility(View.VISIBLE);
                bt_pay.setSelected(true);
                bt_pay.setTag(getDataPosition());
                bt_pay.setOnClickListener(v -> {
                    listener.aggin_bug((int) v.getTag());
                });
                bt_pay.setText("再次购买");
            } else {
                bt_cancle_order.setVisibility(View.VISIBLE);
                bt_cancle_order.setSelected(true);
                // type chooses between first-time and "继续" labels on both buttons; the dialogs and
                // listener methods stay the same.
                if (type) {
                    bt_cancle_order.setText("继续申请退货退款");
                } else {
                    bt_cancle_order.setText("申请退货退款");
                }
                bt_cancle_order.setTag(getDataPosition());
                bt_cancle_order.setOnClickListener(v -> {
                    dialogCallback("是否申请退货退款", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            if (index == 1) {
                                listener.tuihou_kuan((int) v.getTag());
                            }
                            dialog.dismiss();
                        }
                    });
                });
                bt_pay.setVisibility(View.VISIBLE);
                bt_pay.setSelected(true);
                if (type) {
                    bt_pay.setText("继续申请退换");
                } else {
                    bt_pay.setText("申请退换");
                }
                bt_pay.setTag(getDataPosition());
                bt_pay.setOnClickListener(v -> {
                    dialogCallback("是否申请退换", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            if (index == 1) {
                                listener.tuihuan((int) v.getTag());
                            }
                            dialog.dismiss();
                        }
                    });
                });
            }
        }

        /**
         * 只显示状态文字
         */
        private void buttontype5(String content) {
            // Status-only rows: the left button is hidden and the right one becomes an unselected
            // label with an empty click handler.
            bt_cancle_order.setVisibility(View.GONE);
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(false);
            bt_pay.setText(content);
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
            });
        }

        /**
         * 申请已通过-填写快递单号
         */
        private void buttontype6(String name) {
            // The left button is an unselected label with an empty handler. Only 填写快递单号 on the
            // right calls the listener, through biddingExpress with the tagged position.
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setText(name);
            bt_cancle_order.setSelected(false);
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> {
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(true);
            bt_pay.setText("填写快递单号");
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
                listener.biddingExpress((int) v.getTag());
            });
        }

        /**
         * 等待商家处理
         */
        private void buttontype7(String name1, String name2) {
            // The left button is hidden, but its text, tag and empty handler are still set. In the
            // type 14 branch the first label is an empty string.
            bt_cancle_order.setVisibility(View.GONE);
            bt_cancle_order.setText(name1);
            bt_cancle_order.setSelected(false);
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> {
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(false);
            bt_pay.setText(name2);
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
            });
        }

        /**
         * 商家已发换货-确认收货
         */
        private void buttontype8() {
            // Same confirm flow as buttontype33, calling queren with code 5, with a 商家已发换货 label
            // on the left button.
            bt_cancle_order.setVisibility(View.VISIBLE);
            bt_cancle_order.setText("商家已发换货");
            bt_cancle_order.setSelected(false);
            bt_cancle_order.setTag(getDataPosition());
            bt_cancle_order.setOnClickListener(v -> {
            });
            bt_pay.setVisibility(View.VISIBLE);
            bt_pay.setSelected(true);
            bt_pay.setText("确认收货");
            bt_pay.setTag(getDataPosition());
            bt_pay.setOnClickListener(v -> {
                dialogCallback("是否确认收货", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (index == 1) {
                            listener.queren((int) v.getTag(), 5);
                        }
                        dialog.dismiss();
                    }
                });
            });
        }
    }


    /**
     * 时:分:秒
     */
    private void settextHms(TextView text, long msecond) {
        // Splits milliseconds into whole hours, then whole minutes, then whole seconds from what
        // remains. Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so the hour branch
        // prints 1时2分5秒.
        long hour = msecond / (60 * 60 * 1000);
        long minute = (msecond - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (msecond - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        // Branches are picked by the computed parts. 300,000 ms gives 0 hours, 5 minutes and 0
        // seconds, which fails the second test because second is not above 0 and so prints 0时5分0秒.
        // A negative value such as −5,000 ms gives 0, 0 and −5 and prints −5秒.
        if (hour == 0 && minute == 0) {
            text.setText("" + second + "秒后未支付系统将取消此订单");
        } else if (hour == 0 && minute > 0 && second > 0) {
            text.setText("" + minute + "分" + second + "秒后未支付系统将取消此订单");
        } else {
            text.setText("" + hour + "时" + minute + "分" + second + "秒后未支付系统将取消此订单");
        }
    }

    /**
     * Package-private and set only through setListener; the button handlers read it when clicked,
     * not when bound.
     */
    OrderpagerItemOnclickListener listener;

    /**
     * Every callback that takes a position receives the tagged data position from
     * getDataPosition(), not an adapter position that counts headers.
     */
    interface OrderpagerItemOnclickListener {
        void onCancleClik(int position);

        void onpayClik(int position);

        void aggin_bug(Integer position);

        /**
         * The second argument is the code the row chose: 4 from buttontype3, 5 from buttontype33
         * and buttontype8.
         */
        void queren(Integer position, int type);

        /**
         * Gets the tracking number and carrier name taken from the order at bind time.
         */
        void seeKuaidi(String code, String kname);

        //申请退款
        void tuikuan(Integer position);

        //申请退货退款
        void tuihou_kuan(Integer position);

        //申请退换
        void tuihuan(Integer position);

        //退货退款详情
        void tuihuandetails(Integer position);

        //填写快递单号
        void biddingExpress(Integer position);
    }

    public void setListener(OrderpagerItemOnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a cancelable two-action message dialog with the given title and attaches the same
     * listener to both actions. Callers tell 取消 (index 0) from 确定 (index 1) by the index they
     * receive.
     */
    public void dialogCallback(String text, QMUIDialogAction.ActionListener actionListener) {
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(getContext());
        messageDialogBuilder
                .setTitle(text)
                .setCancelable(true)
                .addAction("取消", actionListener)
                .addAction("确定", actionListener)
                .show();
    }
}
