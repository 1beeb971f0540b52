/*
 * Robolectric tests of the order list on the Mine tab. The backend places, pays and ships orders
 * before the app starts. The tests then move between QMUITabSegment tabs, tap buttons inside list
 * rows, and act out WeChat's side of payment by catching the pay activity the app starts and
 * sending a reply to WXPayEntryActivity. The public static helpers are shared with AfterSalesTest
 * through a static import. Row lookups climb from a text view to the direct child of the
 * RecyclerView, so they rely on each row being that child. The tests cover the countdown, cancel,
 * pay, receipt, after-sales entry, search, paging, copying the number and a stale cancel.
 */
package uni.UNI30FF611.page.orderstatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.page.cproducts.ProductDetailTest;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.OrderPageBean;
import uni.UNI30FF611.page.orderstatus.pager.OrderPageFragment;
import uni.UNI30FF611.wxapi.WXPayEntryActivity;

public class MyOrdersTest extends AppTestBase {

    /** Lets the phone's clock run on by ms (delayed posts, timers), then settles. */
    public static void later(long ms) {
        // idleFor moves the paused main looper's clock forward and runs every delayed post that
        // falls due, including countdown ticks. Host.settle then completes the work those posts
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.settle();
    }

    /** Taps the view showing text inside the list row that shows rowText. */
    public static void clickIn(Activity activity, String rowText, String text) {
        View v = Host.find(activity, rowText);
        // The failure message lists every text on screen, to show what was there instead.
        if (v == null) throw new AssertionError("no row shows " + rowText + " in " + Host.texts(activity));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        View hit = find(v, text);
        if (hit == null) throw new AssertionError("no " + text + " in the row of " + rowText);
        hit.performClick();
        Host.settle();
    }

    private static View find(View v, String text) {
        // Views that are not VISIBLE are skipped together with their children, so hidden row
        // buttons never match. Matching is by substring, unlike the exact match in
        // CategoryListTest.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    public static void selectTab(Activity activity, int i) {
        ((QMUITabSegment) activity.findViewById(R.id.tabSegment)).selectTab(i);
        // selectTab only starts the switch. Advancing the clock 600 ms runs the posted work due in
        // that time before the caller reads the screen.
        later(600);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** WeChat's part: the pay request the app sent to WeChat. */
    public static Intent weChatRequest() {
        Intent request = null;
        // The pay activity may start only after several rounds of posted work, so this settles and
        // polls up to 100 times. getNextStartedActivity consumes each intent it returns, so a
        // second call finds only a later request.
        for (int i = 0; i < 100 && request == null; i++) {
            Host.settle();
            request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (request == null) throw new AssertionError("the app sent WeChat no pay request; toast " + toast());
        return request;
    }

    /** WeChat's part: its reply to WXPayEntryActivity after the user paid (0) or cancelled (-2). */
    public static void weChatReplies(int errCode) {
        // Builds the intent WeChat would send back: the PayResp with the given errCode is written
        // into the extras, and the pay command type, content, SDK version, package and checksum
        // extras go with it. setup then runs WXPayEntryActivity through its lifecycle with that
        // intent.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        String pkg = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(ConstantsAPI.CONTENT, content).putExtra(ConstantsAPI.SDK_VERSION, sdk).putExtra(ConstantsAPI.APP_PACKAGE, pkg)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
        Robolectric.buildActivity(WXPayEntryActivity.class, reply).setup();
        Host.settle();
    }

    private static String timeLeft(Activity activity, String rowText) {
        View v = Host.find(activity, rowText);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // tv_time inside the row holds that order's countdown text.
        return ((TextView) v.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void unpaidOrdersCountDownAreCancelledOrPaidThenReceived() {
        // Two orders stay unpaid, one is paid (the camera) and one is paid and shipped (the
        // motor), so each order tab has something different to show.
        String lamp = backend.placeOrder("13800000001", 101, 10101, 2);
        backend.placeOrder("13800000001", 105, 10502, 3);
        backend.payNotify(backend.placeOrder("13800000001", 103, 10301, 1));
        String motor = backend.placeOrder("13800000001", 102, 10201, 1);
        backend.payNotify(motor);
        backend.ship(motor, "顺丰速运", "SF1001");
        ProductDetailTest.installWeChat();
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "待付款");
        later(600);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("LED防爆灯 BAD63") && texts.contains("防爆接线盒 AH-G3/4") && texts.contains(" ¥ 144.00"));
        assertFalse(texts.contains("防爆网络摄像机") || texts.contains("隔爆型三相异步电动机"));
        String left = timeLeft(activity, "接线盒");
        // A new unpaid order shows just under 24 hours left. Three seconds of looper time later
        // the text must differ, which shows the countdown is driven by the main looper clock.
        assertTrue(left, left.matches("23时59分\\d+秒后未支付系统将取消此订单"));
        later(3000);
        assertNotEquals(left, timeLeft(activity, "接线盒"));

        clickIn(activity, "接线盒", "取消订单");
        Host.click(activity, "确定");
        assertEquals("取消订单成功", toast());
        assertNull(Host.find(activity, "接线盒"));

        clickIn(activity, "LED防爆灯", "付款");
        weChatRequest();
        // A cancelled payment (-2) leaves the row on 待付款. After the paid reply (0) it is gone.
        weChatReplies(-2);
        assertEquals("取消支付", toast());
        assertNotNull(Host.find(activity, "LED防爆灯"));
        clickIn(activity, "LED防爆灯", "付款");
        // payNotify with the prepay id from the captured request must mark exactly one order paid
        // before the app gets the success reply.
        assertEquals(1, backend.payNotify(weChatRequest().getStringExtra("_wxapi_payreq_prepayid")));
        weChatReplies(0);
        assertNull(Host.find(activity, "LED防爆灯"));

        selectTab(activity, 2);
        texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("LED防爆灯 BAD63") && texts.contains("防爆网络摄像机") && texts.contains("申请退款"));
        selectTab(activity, 3);
        assertNull(Host.find(activity, "LED防爆灯"));
        // Confirming receipt moves the motor off tab 3; tab 4 then offers 申请退货退款, whose dialog is
        // dismissed.
        clickIn(activity, "隔爆型三相异步电动机", "确认收货");
        Host.click(activity, "确定");
        assertEquals("确认收货成功", toast());
        assertNull(Host.find(activity, "隔爆型三相异步电动机"));
        selectTab(activity, 4);
        clickIn(activity, "隔爆型三相异步电动机", "申请退货退款");
        assertNotNull(Host.find(activity, "是否申请退货退款"));
        Host.click(activity, "取消");

        selectTab(activity, 0);
        ((EditText) activity.findViewById(R.id.edi_search)).setText("摄像");
        Host.click(activity, "搜索");
        texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("防爆网络摄像机"));
        assertFalse(texts.contains("LED防爆灯 BAD63") || texts.contains("隔爆型三相异步电动机"));
    }

    @Test
    public void aPaymentCancelledOnOneTabLeavesItsRowWhenAnotherTabPaysAndThePagesEndWithTheScreen() {
        backend.placeOrder("13800000001", 101, 10101, 2);
        backend.placeOrder("13800000001", 105, 10502, 3);
        ProductDetailTest.installWeChat();
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "待付款");
        later(600);
        clickIn(activity, "接线盒", "付款");
        weChatRequest();
        weChatReplies(-2);
        selectTab(activity, 0);
        // The order paid on tab 0 must not take the 接线盒 row, whose payment was cancelled on 待付款,
        // out of page 1's data.
        clickIn(activity, "LED防爆灯", "付款");
        assertEquals(1, backend.payNotify(weChatRequest().getStringExtra("_wxapi_payreq_prepayid")));
        weChatReplies(0);
        ViewPager pager = activity.findViewById(R.id.contentViewPager);
        List<Fragment> pages = new ArrayList<>();
        // instantiateItem is asked for the page at each of the six positions, so every page can be
        // checked after the screen closes.
        for (int i = 0; i < 6; i++) pages.add((Fragment) pager.getAdapter().instantiateItem(pager, i));
        EasyRecyclerView list = pages.get(1).getView().findViewById(R.id.order_page_ry);
        StringBuilder rows = new StringBuilder();
        // Reads the adapter's data rather than the screen, because page 1 is not the visible tab.
        for (Object row : ((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getAllData()) rows.append(((OrderPageBean.DataDTO) row).name);
        assertTrue("the unpaid row stays on 待付款: " + rows, rows.toString().contains("接线盒"));

        back(activity);
        // After leaving, no page may still be registered on the default EventBus, and
        // assertNoneLeft requires that no OrderPageFragment remains.
        for (Fragment page : pages) assertFalse("order pages stop listening", EventBus.getDefault().isRegistered(page));
        assertNoneLeft(activity, OrderPageFragment.class);
    }

    @Test
    public void twelveOrdersComeInTwoPagesTheNumberCopiesAndAStaleCancelIsRefused() {
        String first = null;
        for (int i = 0; i < 12; i++) {
            // Quantities 1 to 12 give each order a different total. first keeps the id of the
            // order placed first.
            String id = backend.placeOrder("13800000001", 105, 10501, i + 1);
            if (first == null) first = id;
        }
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "全部订单");
        later(600);
        TextView number = Host.find(activity, "订单号:");
        View row = number;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The first load brings 10 rows. Scrolling to the last row loads the next page, which adds
        // the remaining 2, for 12.
        assertEquals(10, rows.getCount());
        list.scrollToPosition(rows.getItemCount() - 1);
        Host.settle();
        assertEquals(12, rows.getCount());
        list.scrollToPosition(11);
        Host.settle();
        assertNotNull(Host.find(activity, "¥ 45.50"));

        number.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the row's text with "订单号:" and " 复制" removed, which leaves just
        // the number.
        assertEquals(number.getText().toString().replaceAll("订单号:| 复制", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        // The backend marks the first order paid while the list still shows its old state. The
        // cancel on the ¥ 45.50 row is then refused with 订单状态已改变, and the list keeps all 12 rows.
        backend.payNotify(first);
        clickIn(activity, "¥ 45.50", "取消订单");
        Host.click(activity, "确定");
        assertEquals("订单状态已改变", toast());
        assertEquals(12, rows.getCount());
    }
}
