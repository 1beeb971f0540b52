/*
 * Checks links that open pages. Logged out, a product banner leads to login and another banner
 * opens a web page. Logged in, banners on the first two tabs open products, and an order message
 * opens the to-be-received tab and flags the linked order. banner searches the view tree for the
 * banner that is on screen, find returns the first view of a type depth-first, and order places
 * orders through the buy-now endpoint.
 */
package uni.UNI30FF611.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.page.orderstatus.OrderStatusFragment;

public class DeepLinkTest extends AppTestBase {

    /** Taps page n of the banner on the screen. */
    private static void tapBanner(Activity a, int n) {
        // Scrolls first so a view holder exists for page n before it is clicked.
        RecyclerView pages = find(banner(a.getWindow().getDecorView()), RecyclerView.class);
        pages.scrollToPosition(n);
        Host.settle();
        pages.findViewHolderForAdapterPosition(n).itemView.performClick();
        Host.settle();
    }

    private static View banner(View v) {
        // Only a banner with a visible rectangle counts, since other fragments in the tree may
        // hold the same id.
        if (v.getId() == R.id.banner_view2 && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = banner(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    public static <T> T find(View v, Class<T> type) {
        // Pre-order depth-first search: v itself is returned if it matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void bannerLinksOpenProductAfterLoginAndWebPage() {
        Activity a = startApp();
        tapBanner(a, 0);
        assertTrue(Host.top(a) instanceof LoginFragment);
        back(a);
        tapBanner(a, 1);
        assertTrue(Host.top(a) instanceof QDWebExplorerFragment);
        assertEquals("http://app.example/kefu.html",
                shadowOf(find(a.findViewById(R.id.webview_container), WebView.class)).getLastLoadedUrl());
        back(a);

        // Starts again, logged in, so the same banner opens the product.
        a = startLoggedIn("13800000001", "abc123");
        tab(a, 0);
        tapBanner(a, 0);
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertNotNull(Host.find(a, "LED防爆灯"));
        back(a);
        tab(a, 1);
        tapBanner(a, 0);
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertNotNull(Host.find(a, "防爆接线盒"));
    }

    /** Places an order as the app's buy-now call does (setup only); returns its id. */
    private String order(String product, String spec) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/api/index/fenlei_xiadan").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", UserUtils.getToken());
        try (OutputStream out = c.getOutputStream()) {
            // Sends an amount of 0 and an empty note list with the order.
            out.write(("id=" + product + "&num=1&guige=" + spec + "&aid=1&money=0&intro=[]").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter makes the whole body a single token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Keeps the digits after "data", quoted or not, e.g. {"code":1,"data":"57"} gives 57.
            return body.replaceAll(".*\"data\":\"?(\\d+).*", "$1");
        }
    }

    @Test
    public void orderMessageOpensReceivingTabAtTheLinkedOrder() throws Exception {
        Activity a = startLoggedIn("13800000001", "abc123");
        List<String> ids = new ArrayList<>();
        String[][] buys = {{"101", "10101"}, {"103", "10301"}, {"102", "10201"}};
        for (String[] b : buys) {
            ids.add(order(b[0], b[1]));
            backend.payNotify(ids.get(ids.size() - 1));
            // Tracking numbers follow the list size: SF100001, SF100002, SF100003.
            backend.ship(ids.get(ids.size() - 1), "顺丰速运", "SF10000" + ids.size());
        }
        a.findViewById(R.id.bt_me_msg).performClick();
        Host.settle();
        // The page marks the rows it holds 300 ms after its reload, and frames move the test clock
        // while a request is out: requests run on the main thread here, so the rows are in first.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Taps the message for the second order.
            Host.click(a, "SF100002");
        } finally {
            // Reset in finally so later code gets the normal io scheduler even if the click fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertTrue(Host.top(a) instanceof OrderStatusFragment);
        assertNotNull(Host.find(a, "防爆网络摄像机"));
        assertNotNull(Host.find(a, "LED防爆灯"));
        assertNotNull(Host.find(a, "隔爆型三相异步电动机"));
        // the page marks the linked order, the second of the newest-first list, once its rows are in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        List<String> blinked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains("进入 闪烁")) blinked.add(item.msg.replaceAll("\\D", ""));
        assertEquals(List.of("1"), blinked);
    }
}
