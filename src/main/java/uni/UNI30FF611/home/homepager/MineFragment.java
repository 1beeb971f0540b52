/*
 * Shows the user's name, avatar, balances and unread message badge, and opens the order, profit,
 * address, settings and help screens. Every entry goes through open(). For entries that need
 * login, open() sends logged-out users to LoginFragment, and it registers a listener on each
 * opened screen that runs refresh(). refresh() resets the view when logged out; otherwise it shows
 * the cached name and avatar, then updates them from /api/user/info and counts unread items in the
 * message list. Unread counts, whether from that list or from an EventNoSeeMsg event, go to the
 * badge and are posted as EventHomeMsgCount.
 */
package uni.UNI30FF611.home.homepager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.MsgListItem;
import uni.UNI30FF611.bean.UserInfoBean;
import uni.UNI30FF611.bean.event.EventHomeMsgCount;
import uni.UNI30FF611.bean.event.EventNoSeeMsg;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.AboutFragment;
import uni.UNI30FF611.page.adress.AdressListFragment;
import uni.UNI30FF611.page.adress.MyInFragment;
import uni.UNI30FF611.page.airkiss.AirKissFragment;
import uni.UNI30FF611.page.customerservice.CSFragment;
import uni.UNI30FF611.page.edinameicon.EdiNameIconFragment;
import uni.UNI30FF611.page.homepage.LvDInfoFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeHotSpecialFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.page.orderstatus.OrderStatusFragment;
import uni.UNI30FF611.page.profit.ProfitFragment;
import uni.UNI30FF611.page.register.RegisterFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.widget.CircleImageView;

/**
 * 我的：用户信息、订单入口、消息和各功能入口；未登录时点击进入登录
 */
public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.headpic)
    CircleImageView headpic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bt_all)
    LinearLayout btall;
    @BindView(R.id.bt_v1)
    LinearLayout bt_v1;
    @BindView(R.id.bt_v2)
    LinearLayout bt_v2;
    @BindView(R.id.bt_v3)
    LinearLayout bt_v3;
    @BindView(R.id.bt_v4)
    LinearLayout bt_v4;
    @BindView(R.id.bt_v5)
    LinearLayout bt_v5;
    @BindView(R.id.tvi1)
    TextView tvi1;
    @BindView(R.id.tvi2)
    TextView tvi2;
    @BindView(R.id.tvi3)
    TextView tvi3;
    @BindView(R.id.tvi4)
    TextView tvi4;
    @BindView(R.id.bt_i2)
    LinearLayout bt_i2;
    @BindView(R.id.bt_i3)
    LinearLayout bt_i3;
    @BindView(R.id.bt_i4)
    LinearLayout bt_i4;
    @BindView(R.id.bt_i5)
    LinearLayout bt_i5;
    @BindView(R.id.bt_item1)
    LinearLayout bt_item1;
    @BindView(R.id.bt_item2)
    LinearLayout bt_item2;
    @BindView(R.id.bt_item3)
    LinearLayout bt_item3;
    @BindView(R.id.bt_item4)
    LinearLayout bt_item4;
    @BindView(R.id.bt_item5)
    LinearLayout bt_item5;
    @BindView(R.id.bt_item6)
    LinearLayout bt_item6;
    @BindView(R.id.bt_item7)
    LinearLayout bt_item7;
    @BindView(R.id.bt_item8)
    LinearLayout bt_item8;
    @BindView(R.id.bt_item9)
    LinearLayout bt_item9;
    @BindView(R.id.bt_item10)
    LinearLayout bt_item10;
    @BindView(R.id.tv_tiem10)
    TextView tv_tiem10;
    @BindView(R.id.login_out)
    TextView login_out;
    @BindView(R.id.bt_me_msg)
    ImageView bt_me_msg;
    @BindView(R.id.iv_tehui)
    ImageView iv_tehui;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.tv_msg_count2)
    TextView tv_msg_count2;
    @BindView(R.id.tv_msg_count3)
    TextView tv_msg_count3;
    @BindView(R.id.tv_msg_count4)
    TextView tv_msg_count4;

    @Override
    protected int provideLayout() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View rootview) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_tiem10.setText(Constants.WE_MOBILE);
        // Logged-in users get no action from the header; only logged-out users are sent to login.
        ll_top.setOnClickListener(v -> {
            if (!UserUtils.isLogin()) toLogin();
        });
        headpic.setOnClickListener(v -> open(new EdiNameIconFragment(), null, true));
        bt_me_msg.setOnClickListener(v -> open(new MsgNoSeeListFragment(), null, true));
        // 订单入口对应 OrderStatusFragment 的 tab：全部/待付款/待发货/待收货/已完成/退换货
        LinearLayout[] orders = {btall, bt_v1, bt_v2, bt_v3, bt_v4, bt_v5};
        for (int i = 0; i < orders.length; i++) {
            // The Bundle is created per iteration because the lambda can only capture an
            // effectively final local. Each button thus carries its own index, 0 to 5, and that
            // Bundle is set as arguments on every OrderStatusFragment the button opens.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            orders[i].setOnClickListener(v -> open(new OrderStatusFragment(), bundle, true));
        }
        // withdrawal, {type: 1}, is shared by bt_i3 and bt_i4; bt_i2 and bt_item3 open
        // ProfitFragment with no arguments.
        Bundle withdrawal = new Bundle();
        withdrawal.putInt("type", 1);
        bt_i2.setOnClickListener(v -> open(new ProfitFragment(), null, true));
        bt_i3.setOnClickListener(v -> open(new ProfitFragment(), withdrawal, true));
        bt_i4.setOnClickListener(v -> open(new ProfitFragment(), withdrawal, true));
        bt_i5.setOnClickListener(v -> open(new MyInFragment(), null, true));
        bt_item1.setOnClickListener(v -> open(new AdressListFragment(), null, true));
        bt_item2.setOnClickListener(v -> open(new MyInFragment(), null, true));
        bt_item3.setOnClickListener(v -> open(new ProfitFragment(), null, true));
        // needLogin false: AirKiss, customer service, LvDInfo, About and the special offers page
        // open for guests too.
        bt_item4.setOnClickListener(v -> open(new AirKissFragment(), null, false));
        bt_item5.setOnClickListener(v -> open(new EdiNameIconFragment(), null, true));
        Bundle editPassword = new Bundle();
        // RegisterFragment is reused here, told apart only by this ISFINDPASSWORD argument.
        editPassword.putInt(Constants.ISFINDPASSWORD, 2);
        bt_item6.setOnClickListener(v -> open(new RegisterFragment(), editPassword, true));
        bt_item7.setOnClickListener(v -> open(new CSFragment(), null, false));
        bt_item8.setOnClickListener(v -> open(new LvDInfoFragment(), null, false));
        bt_item9.setOnClickListener(v -> open(new AboutFragment(), null, false));
        bt_item10.setOnClickListener(v -> DisplayUtil.callwe(getActivity()));
        Bundle special = new Bundle();
        special.putInt("type", 1);
        iv_tehui.setOnClickListener(v -> open(new HomeHotSpecialFragment(), special, false));
        // Clears the login flag, the saved login bean and the token, then refresh() reads the
        // login state again and, when it reports logged out, resets the view and hides this
        // button.
        login_out.setOnClickListener(v -> {
            UserUtils.logined(false);
            UserUtils.clearLoginBean();
            UserUtils.setToken("");
            showMessage("已退出登录");
            refresh();
        });
    }

    /**
     * 打开 fragment；needLogin 为 true 且未登录时先去登录。返回时刷新用户信息
     */
    private void open(BaseLazyFragment fragment, Bundle bundle, boolean needLogin) {
        // The requested screen is dropped here, and after a successful login only refresh() runs,
        // so the user taps the entry again.
        if (needLogin && !UserUtils.isLogin()) {
            toLogin();
            return;
        }
        if (bundle != null) fragment.setArguments(bundle);
        // The result the opened screen sends back is ignored; any callback just reloads user data.
        fragment.setListener(result -> refresh());
        startFragment(fragment);
    }

    /**
     * The bundle the login screen passes back is unused; refresh() rereads the login state
     * instead.
     */
    private void toLogin() {
        LoginFragment fragment = new LoginFragment();
        fragment.setListener(bundle -> refresh());
        startFragment(fragment);
    }

    /**
     * name doubles as the check that views are bound, since onResume and listener callbacks can
     * run while they are not.
     */
    private void refresh() {
        if (name == null) return;
        boolean login = UserUtils.isLogin();
        login_out.setVisibility(login ? View.VISIBLE : View.GONE);
        // Logged-out defaults are a placeholder avatar, zero amounts and counts, and a zero badge,
        // which also posts 0 to the home page.
        if (!login) {
            name.setText("点击登录");
            headpic.setImageResource(android.R.drawable.ic_menu_myplaces);
            tvi1.setText("0.00");
            tvi2.setText("0.00");
            tvi3.setText("0");
            tvi4.setText("0");
            setMsgCount(0);
            return;
        }
        // Cached name and avatar appear first; the two requests below replace them when their
        // callbacks run.
        name.setText(UserUtils.getName());
        HttpUtils.intoNoHttp(this, UserUtils.getHeadUrl(), headpic);
        HttpUtils.request("/api/user/info", new HashMap<>(), new HttpUTilsRequestCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void success(UserInfoBean bean) {
                // Ignored unless code is 1 and data is present; name is rechecked because views
                // may be unbound by the time the reply arrives.
                if (bean.code != 1 || bean.data == null || name == null) return;
                UserInfoBean.DataDTO data = bean.data;
                // Falls back to the mobile number when the nickname is empty.
                name.setText(StringUtils.isEmpty(data.nick) ? data.mobile : data.nick);
                HttpUtils.intoNoHttp(MineFragment.this, data.headerurl, headpic);
                tvi1.setText(data.shouyi);
                tvi2.setText(data.tixian);
                // Concatenating a null Integer would show the text "null", so null becomes "0";
                // for example, 3 shows "3".
                tvi3.setText(data.tixianCount == null ? "0" : data.tixianCount + "");
                tvi4.setText(data.yaoqing);
            }
        });
        // 未读消息数由消息列表中未读的条数得出
        HttpUtils.request("/api/xiaoxi/getXiaoxiList", new HashMap<>(), new HttpUTilsRequestCallback<MsgListItem>(MsgListItem.class) {
            @Override
            public void success(MsgListItem bean) {
                // A failed or empty reply leaves the badge as it was.
                if (bean.code != 1 || bean.data == null) return;
                int count = 0;
                for (MsgListItem.DataDTO item : bean.data) {
                    // du == 0 counts as unread; for example, items with du 0, 1, 0 give a badge of
                    // 2.
                    if (item.du == 0) count++;
                }
                setMsgCount(count);
            }
        });
    }

    /**
     * 显示未读消息数，并告诉首页更新它的角标
     */
    private void setMsgCount(int count) {
        // The event below is still posted when the view is unbound, so the home badge stays
        // current.
        if (tv_msg_count != null) {
            tv_msg_count.setText(count + "");
            // For example, count 3 shows "3"; count 0 hides the badge.
            tv_msg_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        EventBus.getDefault().post(new EventHomeMsgCount(count));
    }

    /**
     * A null count would throw when unboxed to int, so it is treated as 0, which hides the badge.
     */
    @Subscribe
    public void noSeeMsg(EventNoSeeMsg eventNoSeeMsg) {
        setMsgCount(eventNoSeeMsg.getCount() == null ? 0 : eventNoSeeMsg.getCount());
    }

    @Override
    public void onLazyLoadData() {
    }

    /**
     * 每次回到首页（含启动时）都刷新：登录、提现、下单等都在首页之上的页面里完成
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume while logged in.
        refresh();
    }

    /**
     * Pairs with the registration in initView, so EventBus stops delivering to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
