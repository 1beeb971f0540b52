/*
 * Tests the product detail page. That covers its spec sheet with stock and price tiers by
 * quantity, products without specs or with two spec groups, an option out of stock, the login and
 * address checks before buying, share and customer service. The WeChat helpers are public because
 * pay tests share them. installWeChat registers a package the SDK accepts, and wechatRequest polls
 * started activities for an intent aimed at WeChat. wechatReply builds the reply intent WeChat
 * would send and delivers it to the app's entry activity. The share tests chain all three,
 * installing first, reading the request and then answering it.
 */
package uni.UNI30FF611.page.cproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.adress.AdressListFragment;
import uni.UNI30FF611.page.customerservice.CSFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoFragment;
import uni.UNI30FF611.page.shopcart.CartTest;
import uni.UNI30FF611.wxapi.WXPayEntryActivity;

/** J8: product detail, its spec sheet (stock and price tier by quantity), share, customer service, buy now. */
public class ProductDetailTest extends AppTestBase {

    // ---- WeChat's part (the host), shared by the pay tests ----

    /** Puts WeChat on the phone, signed as WeChat is and naming its pay entry, so the SDK finds it. */
    public static void installWeChat() {
        // The package name and signature are what the SDK is described as checking before it hands
        // anything to WeChat.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499")};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // Names the pay entry class WeChat declares in its meta-data.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The next request the app handed to WeChat through the SDK (waits for the app's worker thread). */
    public static Bundle wechatRequest() {
        // Up to 100 settle rounds, because the request is sent from a worker thread; each round
        // takes the next started activity, so intents for other packages are consumed and dropped.
        for (int i = 0; i < 100; i++) {
            Host.settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) return next.getExtras();
        }
        // If no intent for WeChat appears within the rounds, the test fails here.
        throw new AssertionError("nothing was handed to WeChat");
    }

    /** WeChat's reply, delivered to the app's entry activity as WeChat delivers it (the extras the SDK's handleIntent checks). */
    public static void wechatReply(String entry, int command, BaseResp resp) {
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 638058496;
        // The component is built from the given name, such as WXEntryActivity for share replies.
        Intent intent = new Intent().setComponent(new ComponentName("uni.UNI30FF611", "uni.UNI30FF611.wxapi." + entry));
        Bundle b = new Bundle();
        // The response's fields go into the extras first, so the SDK can rebuild the response on
        // the app side.
        resp.toBundle(b);
        intent.putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        Host.settle();
    }

    // ---- the job ----

    private Activity openProduct(Activity a, String series, String name) {
        // The first tap is any entry on the products tab, such as a category or the merchants
        // entry, before the product itself.
        tab(a, 1);
        Host.click(a, series);
        Host.click(a, name);
        return a;
    }

    /**
     * Finds the view once and clicks it repeatedly, then settles only once after all clicks.
     */
    private static void tap(Activity a, String text, int times) {
        View v = Host.find(a, text);
        for (int i = 0; i < times; i++) v.performClick();
        Host.settle();
    }

    /**
     * Returns the whole screen's text, not only the sheet's.
     */
    private static String sheet(Activity a) {
        return Host.texts(a).toString();
    }

    @Test
    public void detailSpecSheetTiersAndBuyNow() {
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "防爆产品", "LED防爆灯 BAD63");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        String page = Host.texts(a).toString();
        for (String s : new String[]{"¥ 128.00", "库存120件", "月销35件", "已选: 30W", "浙江省温州市鹿城区车站大道1号", "10.00",
                "防爆等级:Ex db IIC T6 Gb 防护等级:IP66", "正品保障 七天无理由退换"})
            assertTrue(s + " in " + page, page.contains(s));
        // The banner holds the product's two images.
        assertEquals(2, ((com.zhpan.bannerview.BannerViewPager<?>) a.findViewById(R.id.banner_view2)).getData().size());
        Host.click(a, "防爆等级:");
        // Tapping the parameter line opens a table with one parameter per row.
        assertNotNull(Host.find(a, "防护等级    IP66"));
        Host.click(a, "确定");

        // num1 10 / num2 50: under 10 price0, 10..49 price1, from 50 price2; + stops at the option's stock
        Host.click(a, "已选");
        assertTrue(sheet(a), sheet(a).contains("¥128.0, 库存：, 100件, 功率, 30W, 50W"));
        // At 1 the minus button does nothing, so the count never drops below 1.
        tap(a, "-", 1);
        assertTrue(sheet(a), sheet(a).contains("-, 1, +"));
        tap(a, "+", 9);
        // 10 units reach the second tier: ¥1200.0 is 10 × 120.
        assertNotNull(sheet(a), Host.find(a, "¥1200.0"));
        tap(a, "+", 40);
        // 50 units reach the third tier: ¥5500.0 is 50 × 110.
        assertNotNull(sheet(a), Host.find(a, "¥5500.0"));
        Host.click(a, "50W");
        // ¥168.0 is one unit at the 50W base price, so changing the option starts the count again.
        assertTrue(sheet(a), sheet(a).contains("¥168.0, 库存：, 20件"));
        tap(a, "+", 30);
        // 30 presses from 1 stop at the stock of 20; 20 units sit in the second tier, and ¥3200.0
        // is 20 × 160.
        assertTrue(sheet(a), sheet(a).contains("¥3200.0, 库存：, 20件") && sheet(a).contains("-, 20, +"));
        tap(a, "-", 11);
        // 20 − 11 leaves 9, under the first threshold: 9 × 168 gives ¥1512.0.
        assertNotNull(sheet(a), Host.find(a, "¥1512.0"));
        assertNotNull(Host.find(a, "已选: 50W"));

        Host.click(a, "确定");
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        String order = Host.texts(a).toString();
        // The order shows 9 units at ¥ 1512.0, and the total of ¥ 1522.0 adds the product's
        // freight of 10.00.
        for (String s : new String[]{"张三  13800000001", "LED防爆灯 BAD63", " 50W", "x9", "¥ 1512.0", "¥ 1522.0"})
            assertTrue(s + " in " + order, order.contains(s));
        // the order refreshes the product page's stock, which keeps one copy of its detail images
        a.findViewById(R.id.bt_queding).performClick();
        // Submitting the order sends the user onward, and back returns to the product page.
        Host.settle();
        back(a);
        // Stock was 120 before the order of 9, so it now reads 111.
        assertTrue(Host.texts(a).toString(), Host.texts(a).contains("库存111件"));
        // Still two detail images after the reload, not one set per load.
        assertEquals(2, ((EasyRecyclerView) a.findViewById(R.id.ry_product_info)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void productWithoutSpecsShowsItsParamsAndReachesCartAndOrder() {
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "智能绿电", "光伏连接器 MC4");
        // Checked against the list itself, so a whole text with its trailing space must match.
        assertTrue(Host.texts(a).toString(), Host.texts(a).contains("额定电流:30A "));
        Host.click(a, "加入购物车");
        assertTrue(sheet(a), sheet(a).contains("¥15.0, 库存："));
        Host.click(a, "确定");
        // A product without specs cannot be added to the cart; the sheet shows its price, and
        // confirming is refused.
        assertEquals("规格已失效", ShadowToast.getTextOfLatestToast());
        // its freight is not a number (邮费到付): the order page opens with the goods total
        Host.click(a, "立即购买");
        Host.click(a, "确定");
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        // The total equals the goods price of ¥ 15.0, since freight that is not a number adds
        // nothing.
        assertTrue(Host.texts(a).toString(), Host.texts(a).toString().contains("光伏连接器 MC4") && Host.texts(a).contains("¥ 15.0"));
    }

    @Test
    public void twoSpecGroupsPickTheStockOfTheirCombination() {
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "智能绿电", "光伏配电箱 PV-4");
        Host.click(a, "加入购物车");
        // The sheet opens on the first option of each group, with that combination's stock of 7.
        assertTrue(sheet(a), sheet(a).contains("¥300.0, 库存：, 7件, 材质, 钢板, 不锈钢, 回路, 4路, 8路"));
        Host.click(a, "不锈钢");
        // 不锈钢 4路 has no price0 of its own: the product price
        assertTrue(sheet(a), sheet(a).contains("¥300.0, 库存：, 5件"));
        Host.click(a, "8路");
        // Switching the second group to 8路 changes both price and stock, to that combination's
        // own.
        assertTrue(sheet(a), sheet(a).contains("¥560.0, 库存：, 4件"));
        assertNotNull(Host.find(a, "已选: 不锈钢，8路"));
        Host.click(a, "确定");
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        String cart = CartTest.serverCall("/api/car/lists", "");
        // The server stores the combination joined by a space, while the page joins it with "，".
        assertTrue(cart, cart.contains("\"guige\":\"不锈钢 8路\""));
    }

    @Test
    public void optionWithoutStockIsRefused() {
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "智能防爆", "防爆网络摄像机");
        Host.click(a, "立即购买");
        Host.click(a, "8mm");
        // For an option with zero stock the count shows 0 instead of 1.
        assertTrue(sheet(a), sheet(a).contains("库存：, 0件") && sheet(a).contains("-, 0, +"));
        tap(a, "+", 1);
        Host.click(a, "确定");
        // Asking for more than the stock on buy now is refused, and the page stays open.
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
    }

    @Test
    public void buyNeedsLoginThenAnAddress() {
        Activity a = openProduct(startApp(), "防爆产品", "LED防爆灯 BAD63");
        Host.click(a, "立即购买");
        // Buying while logged out sends the user to login first.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof LoginFragment);
        ((EditText) a.findViewById(R.id.edi_account)).setText("13800000002");
        ((EditText) a.findViewById(R.id.edi_password)).setText("abc123");
        a.findViewById(R.id.bt_login).performClick();
        Host.settle();
        // After login the user returns to the same product page.
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        Host.click(a, "立即购买");
        // This account has no address, so buying sends it to the address list.
        assertEquals("请先添加一个地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof AdressListFragment);
    }

    @Test
    public void shareSendsTheProductLinkToAWeChatChatAndCustomerServiceOpens() {
        // WeChat must be installed before sharing, or the SDK finds nothing to send to.
        installWeChat();
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "防爆产品", "LED防爆灯 BAD63");
        a.findViewById(R.id.iv_share).performClick();
        // Rebuilds the request from the extras WeChat would receive.
        SendMessageToWX.Req req = new SendMessageToWX.Req(wechatRequest());
        // The link goes to a single chat, not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://app.example/share.html?id=101", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("LED防爆灯 BAD63", req.message.description);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The reply carries the request's transaction, so the app can match it to its share.
        resp.transaction = req.transaction;
        wechatReply("WXEntryActivity", 2, resp);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        Host.click(a, "客服");
        assertTrue(Host.top(a) instanceof CSFragment);
    }

    @Test
    public void shareStillReachesWeChatWhenThePageIsLeftBeforeTheImage() throws InterruptedException {
        installWeChat();
        Activity a = openProduct(startLoggedIn("13800000001", "abc123"), "商家", "防爆接线盒 AH-G3/4");
        // a slow network: the image is in none of Glide's caches and its answer comes after the page is gone
        Glide.get(a).clearMemory();
        Thread clear = new Thread(() -> Glide.get(a).clearDiskCache());
        clear.start();
        clear.join();
        // The backend is held while share is pressed and the page is left.
        backend.hold(true);
        a.findViewById(R.id.iv_share).performClick();
        a.onBackPressed();
        // Advances the main looper by a second with the page already gone, before the backend is
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        backend.hold(false);
        // The request still reaches WeChat with this product's name after its page has closed.
        assertEquals("防爆接线盒 AH-G3/4", new SendMessageToWX.Req(wechatRequest()).message.description);
    }
}
