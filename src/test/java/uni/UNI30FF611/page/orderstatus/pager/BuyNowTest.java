/*
 * Tests buying directly from a product page: pick a spec and quantity, confirm the order with a
 * note, then pay with WeChat Pay through ProductDetailTest's request and reply helpers. payRequest
 * rebuilds the PayReq from the captured request's extras, and payReply answers with a PayResp
 * carrying the same prepayId. The first test cancels the payment once and then pays the same
 * order. The second runs without WeChat installed, so the order is created but stays unpaid.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.cproducts.ProductDetailTest;
import uni.UNI30FF611.page.shopcart.CartTest;

/** J11: buy now from the product page, order, WeChat Pay (cancelled, then paid). */
public class BuyNowTest extends AppTestBase {

    /** The PayReq the app handed to WeChat. */
    public static PayReq payRequest() {
        PayReq req = new PayReq();
        // fromBundle reads the request back from the extras of the pay intent the app started.
        req.fromBundle(ProductDetailTest.wechatRequest());
        return req;
    }

    /** WeChat's pay reply; errCode 0 only where the test says paid. */
    public static void payReply(PayReq req, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The reply carries the request's prepayId, so it refers to the payment just asked for.
        resp.prepayId = req.prepayId;
        ProductDetailTest.wechatReply("WXPayEntryActivity", 5, resp);
    }

    @Test
    public void orderThenCancelledPayThenPaid() {
        ProductDetailTest.installWeChat();
        Activity a = startLoggedIn("13800000001", "abc123");
        tab(a, 1);
        Host.click(a, "工业配件");
        Host.click(a, "防爆接线盒 AH-G3/4");
        Host.click(a, "立即购买");
        Host.click(a, "G3/4");
        View add = Host.find(a, "+");
        // The quantity starts at 1, so 19 taps on + make 20. At the ¥ 45.00 unit price the order
        // detail shows, that gives the ¥ 900 total checked below.
        for (int i = 0; i < 19; i++) add.performClick();
        Host.click(a, "确定");
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        String page = Host.texts(a).toString();
        assertTrue(page, page.contains(" G3/4, x20") && page.contains("¥ 900.0"));
        ((EditText) a.findViewById(R.id.edi_contant)).setText("请用木箱包装");
        a.findViewById(R.id.bt_queding).performClick();
        Host.settle();

        PayReq req = payRequest();
        // The order id is read from the fragment so the server can be asked directly for what it
        // stored.
        String orderId = ((OrderInfoFragment) Host.top(a)).orderID;
        // The note typed on the order page must be saved on the server as the order's intro.
        assertTrue(CartTest.serverCall("/api/order/info", "id=" + orderId).contains("\"intro\":\"请用木箱包装\""));
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        String orders = CartTest.serverCall("/api/user/wode_order", "type=1&page=1");
        assertTrue(orders, orders.contains("防爆接线盒") && orders.contains("\"money\":\"900.00\"") && orders.contains("\"guige\":\"G3/4\""));
        payReply(req, -2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        assertNotNull(Host.find(a, "继续付款"));
        // After the cancelled payment the order still appears in the type=1 list and the page
        // offers 继续付款.
        assertTrue(CartTest.serverCall("/api/user/wode_order", "type=1&page=1").contains("防爆接线盒"));

        // paying again pays the same order, not a new one
        Host.click(a, "继续付款");
        // payNotify returning 1 for the new request's prepayId shows that paying again marks one
        // order paid rather than creating another.
        req = payRequest();
        assertEquals(1, backend.payNotify(req.prepayId));
        payReply(req, 0);
        assertTrue(Host.top(a) instanceof OrderDetailFragment);
        String detail = Host.texts(a).toString();
        assertTrue(detail, detail.contains("待发货") && detail.contains("防爆接线盒 AH-G3/4, ¥ 45.00, x20") && detail.contains("实付款, ¥ 900.00"));
        // The type=0 list must hold exactly one "oid", so splitting on it gives two parts. Both
        // payment attempts belong to one order.
        assertTrue(CartTest.serverCall("/api/user/wode_order", "type=0&page=1").split("\"oid\"").length == 2);
    }

    @Test
    public void withoutWeChatTheOrderWaitsForPayment() {
        Activity a = startLoggedIn("13800000001", "abc123");
        tab(a, 1);
        Host.click(a, "LED防爆灯 BAD63");
        Host.click(a, "立即购买");
        Host.click(a, "确定");
        a.findViewById(R.id.bt_queding).performClick();
        Host.settle();
        // Without WeChat the app shows 请先安装微信, but the order has already been placed and waits for
        // payment.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNotNull(Host.find(a, "继续付款"));
        assertTrue(CartTest.serverCall("/api/user/wode_order", "type=1&page=1").contains("LED防爆灯 BAD63"));
    }
}
