/*
 * Cart tab tests, plus helpers that other tests reuse. serverCall posts a form as the logged-in
 * user. row climbs from a text's view to the first ancestor holding a given id, and tap clicks
 * that id and settles. pull reloads the list. The tests check store grouping, selection totals,
 * tier pricing on count changes, deletion, checkout, an off-shelf row, and opening a product.
 */
package uni.UNI30FF611.page.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoListFragment;
import uni.UNI30FF611.utils.UserUtils;

/** J10: the cart tab. */
public class CartTest extends AppTestBase {

    /** Test input: puts a row into the logged-in user's cart on the server (what J9 does from the product page). */
    public static String serverCall(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The token comes from UserUtils, so this must run after login for the call to act as
            // that user.
            c.setRequestProperty("token", UserUtils.getToken());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any I/O or HTTP failure is rethrown unchecked, so the calling test fails at that
            // point.
            throw new IllegalStateException(e);
        }
    }

    /** The cart row (or store row) that shows the text. */
    public static View row(Activity a, String text, int withId) {
        View v = Host.find(a, text);
        while (v.findViewById(withId) == null) v = (View) v.getParent();
        return v;
    }

    public static void tap(Activity a, String rowText, int id) {
        row(a, rowText, id).findViewById(id).performClick();
        Host.settle();
    }

    private Activity openCart() {
        Activity a = startLoggedIn("13800000001", "abc123");
        serverCall("/api/car/inCar", "id=101&num=2&guige=10102");
        serverCall("/api/car/inCar", "id=105&num=19&guige=10501");
        serverCall("/api/car/inCar", "id=103&num=1&guige=10301");
        tab(a, 2);
        pull(a);
        return a;
    }

    /** Pulls the cart down to reload it. */
    public static void pull(Activity a) {
        ((EasyRecyclerView) row(a, "去结算", R.id.shop_cart_ry).findViewById(R.id.shop_cart_ry)).setRefreshing(true, true);
        Host.settle();
    }

    private static String cart(Activity a) {
        return Host.texts(a).toString();
    }

    @Test
    public void storesSelectionTotalsCountsRemoveAndCheckout() {
        Activity a = openCart();
        // 336.0 is 2 × 168.0 and 864.5 is 19 × 45.5. Rows are grouped under their store with its
        // freight.
        assertTrue(cart(a), cart(a).contains("防爆自营旗舰店, 运费：, ¥10.0, LED防爆灯 BAD63, 50W, 库存：20件,  ¥ 336.0, -, 2, +, "
                + "防爆接线盒 AH-G3/4, G1/2, 库存：500件,  ¥ 864.5, -, 19, +, 安工电气, 运费：, ¥15.0, 防爆网络摄像机, 4mm, 库存：30件,  ¥ 1599.0, -, 1, +"));
        tap(a, "防爆网络摄像机", R.id.bt_choice);
        // 1614.0 is 1599.0 plus that store's freight of 15.0.
        assertTrue(cart(a), cart(a).contains("合计: ¥1614.0, 已选1件商品, 删除, 去结算(1)"));
        // + crosses the product's first tier (20): the row is priced at price1; - stops at 1
        tap(a, "防爆接线盒", R.id.bt_add);
        // the tapped row, not the store's last one, shows its new count before the server answers
        backend.hold(true);
        row(a, "LED防爆灯", R.id.bt_sub).findViewById(R.id.bt_sub).performClick();
        // The server is held, so idling only the main looper shows the count that was updated
        // locally.
        shadowOf(Looper.getMainLooper()).idle();
        backend.hold(false);
        assertTrue(cart(a), cart(a).contains("LED防爆灯 BAD63, 50W, 库存：20件,  ¥ 168.0, -, 1, +"));
        Host.settle();
        // A second minus at count 1 keeps it at 1.
        tap(a, "LED防爆灯", R.id.bt_sub);
        assertTrue(cart(a), cart(a).contains("¥ 168.0, -, 1, +, 防爆接线盒 AH-G3/4, G1/2, 库存：500件,  ¥ 840.0, -, 20, +"));
        // The server total 2607.00 is 168 + 840 + 1599.
        assertTrue(serverCall("/api/car/lists", ""), serverCall("/api/car/lists", "").contains("\"money\":\"2607.00\""));
        tap(a, "防爆自营旗舰店", R.id.bt_choice_call);
        // 2632.0 is 2607 plus freight of 10 and 15.
        assertTrue(cart(a), cart(a).contains("合计: ¥2632.0, 已选3件商品"));
        assertTrue(((CheckBox) Host.find(a, "全选")).isChecked());
        tap(a, "防爆网络摄像机", R.id.bt_choice);
        // 1018.0 is 168 + 840 plus the first store's freight of 10.
        assertTrue(cart(a), cart(a).contains("合计: ¥1018.0, 已选2件商品"));

        // Removes the two selected rows, both from the first store.
        Host.click(a, "删除");
        assertEquals("移除购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cart(a), cart(a).contains("购物车, 安工电气, 运费：, ¥15.0, 防爆网络摄像机") && !cart(a).contains("LED防爆灯"));
        String left = serverCall("/api/car/lists", "");
        assertTrue(left, left.contains("防爆网络摄像机") && !left.contains("LED防爆灯") && !left.contains("接线盒"));

        Host.click(a, "去结算");
        // After the delete nothing is selected, so checkout is refused.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        Host.click(a, "全选");
        Host.click(a, "去结算");
        assertTrue(Host.top(a) instanceof OrderInfoListFragment);
        String order = cart(a);
        assertTrue(order, order.contains("防爆网络摄像机") && order.contains("1614.0"));
        // the rows handed to the page are kept in its saved state
        Host.top(a).getArguments().writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void anOffShelfRowAddsNeitherPriceNorFreight() {
        Activity a = openCart();
        // Product 103 is taken down, and the pull reloads the cart with it off shelf.
        backend.takeDown(103);
        pull(a);
        tap(a, "LED防爆灯", R.id.bt_choice);
        tap(a, "防爆网络摄像机", R.id.bt_choice);
        // 346.0 is the lamp (2 × 168.0) plus its store's 10.0 freight; the off-shelf row adds
        // neither price nor freight.
        assertTrue(cart(a), cart(a).contains("合计: ¥346.0, 已选2件商品, 删除, 去结算(1)"));
        Host.click(a, "去结算");
        assertTrue(cart(a), cart(a).contains("¥ 346.0") && !cart(a).contains("防爆网络摄像机"));
    }

    @Test
    public void rowOpensItsProduct() {
        Activity a = openCart();
        Host.click(a, "防爆接线盒 AH-G3/4");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertTrue(cart(a), cart(a).contains("铝合金压铸，隔爆型"));
    }
}
