/*
 * Runs order-detail flows on orders made by the backend. One test takes a shipped order through
 * confirming receipt, a refund application and its revoke, then an exchange application that the
 * backend refuses, and finally buy-again to the product page. The other test pays an unpaid order
 * through WeChat after a cancelled attempt, then cancels a second unpaid order. openOrders logs in
 * and opens the orders tab by its label, and backThenWait returns to the list and waits for it to
 * reload.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import static org.junit.Assert.*;
import static uni.UNI30FF611.page.orderstatus.MyOrdersTest.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.page.cproducts.ProductDetailTest;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;

public class OrderDetailTest extends AppTestBase {

    private Activity openOrders(int tab) {
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        // The index selects a label from the array, e.g. 3 clicks "待收货" and 1 clicks "待付款".
        Host.click(activity, new String[]{"全部订单", "待付款", "待发货", "待收货", "已完成", "退换货"}[tab]);
        later(600);
        return activity;
    }

    private static void backThenWait(Activity activity) {
        activity.onBackPressed();
        later(600);
    }

    @Test
    public void receivedOrderIsAppliedForRevokedAndAfterARefusalBoughtAgain() {
        String lamp = backend.placeOrder("13800000001", 101, 10101, 2);
        backend.payNotify(lamp);
        backend.ship(lamp, "顺丰速运", "SF1002");
        Activity activity = openOrders(3);
        Host.click(activity, "LED防爆灯");
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("待收货") && texts.contains("实付款") && texts.contains("¥ 266.00"));
        // The auto-receipt countdown after shipping starts just under ten days.
        assertTrue(texts.toString(), Host.find(activity, "后自动收货").getText().toString().startsWith("9天23时59分"));
        Host.click(activity, "确认收货");
        Host.click(activity, "确定");
        assertEquals("确认收货成功", toast());
        String tip = Host.find(activity, "后自动收货").getText().toString();
        // After confirming, the countdown restarts at seven days. The regex accepts exactly 7 days
        // 0 seconds, or a second or more below it.
        assertTrue(tip, tip.matches("(7天0时0分0|6天23时59分\\d+)秒后自动收货"));
        assertNotNull(Host.find(activity, "收货时间"));

        Host.click(activity, "申请退货退款");
        Host.click(activity, "确定");
        Host.click(activity, "请选择");
        Host.click(activity, "发错货");
        Host.click(activity, "提交申请");
        assertTrue(Host.top(activity) instanceof OrderDetailFragment);
        texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("申请退货退款中") && texts.contains("发错货") && texts.contains("¥ 256.0"));
        Host.click(activity, "撤销申请");
        Host.click(activity, "确定");
        assertEquals("撤销成功", toast());
        assertNotNull(Host.find(activity, "申请退换"));

        Host.click(activity, "申请退换");
        Host.click(activity, "确定");
        Host.click(activity, "请选择");
        Host.click(activity, "商品质量问题");
        Host.click(activity, "提交申请");
        assertNotNull(Host.find(activity, "申请退换中"));
        // The refusal happens on the backend, so the page must be left and the returns tab (index
        // 5) opened to see it.
        backend.refuse(lamp, "图片不清晰");
        backThenWait(activity);
        selectTab(activity, 5);
        Host.click(activity, "LED防爆灯");
        texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("申请驳回  原因：图片不清晰") && texts.contains("继续申请退货退款") && texts.contains("继续申请退换"));
        Host.click(activity, "再次购买");
        assertTrue(Host.top(activity) instanceof ProductInfoFragment);
        assertNotNull(Host.find(activity, "LED防爆灯 BAD63"));
    }

    @Test
    public void unpaidOrderDetailPaysThroughWeChatOrIsCancelled() {
        String lamp = backend.placeOrder("13800000001", 101, 10102, 1);
        backend.placeOrder("13800000001", 105, 10502, 3);
        ProductDetailTest.installWeChat();
        Activity activity = openOrders(1);
        Host.click(activity, "LED防爆灯");
        assertNotNull(Host.find(activity, "待付款"));
        assertTrue(Host.find(activity, "前完成支付").getText().toString().startsWith("请在"));
        Host.click(activity, "订单号");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the order number copies it, and the copied text must be one of the page's texts.
        assertTrue(Host.texts(activity).contains(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));

        Host.click(activity, "立即支付");
        // Reads the intent sent to WeChat. The reply -2 is a cancel, so the order stays unpaid.
        weChatRequest();
        weChatReplies(-2);
        assertEquals("取消支付", toast());
        assertNotNull(Host.find(activity, "待付款"));
        Host.click(activity, "立即支付");
        // The prepay id is read from the intent's extra. Only this order is paid, so the notify
        // reports 1.
        assertEquals(1, backend.payNotify(weChatRequest().getStringExtra("_wxapi_payreq_prepayid")));
        weChatReplies(0);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("待发货") && texts.contains("申请退款") && texts.contains("付款时间"));
        assertNull(Host.find(activity, "前完成支付"));

        backThenWait(activity);
        Host.click(activity, "接线盒");
        Host.click(activity, "取消订单");
        Host.click(activity, "确定");
        assertEquals("取消订单成功", toast());
        // After cancelling, the detail page is closed.
        assertFalse(Host.top(activity) instanceof OrderDetailFragment);
    }
}
