/*
 * Checks that the option and count chosen in the product page's spec sheet reach the cart. The
 * server adds repeated options to the same cart row and refuses a total above that option's stock.
 * addToCart opens the sheet, picks an option, presses plus a given number of times and confirms.
 * The cart tab must then show each option's row with its count, stock and total. A logged out add
 * must send the user to login.
 */
package uni.UNI30FF611.page.cproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.login.LoginFragment;

/** J9: the spec and count chosen on the product page reach the cart. */
public class AddToCartTest extends AppTestBase {

    /**
     * The count starts at 1, so plus presses give 1 + plus units; 50W with 2 presses adds 3.
     */
    static void addToCart(Activity a, String option, int plus) {
        Host.click(a, "加入购物车");
        Host.click(a, option);
        View add = Host.find(a, "+");
        for (int i = 0; i < plus; i++) add.performClick();
        Host.click(a, "确定");
    }

    @Test
    public void chosenSpecAndCountReachTheCart() {
        Activity a = startLoggedIn("13800000001", "abc123");
        tab(a, 1);
        Host.click(a, "LED防爆灯 BAD63");
        addToCart(a, "50W", 2);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // No toast is checked here; the next add's toast shows the flow still succeeds.
        addToCart(a, "30W", 0);
        addToCart(a, "50W", 1);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // the server adds to the row's count and refuses more than the option's stock (20)
        addToCart(a, "50W", 19);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_back).performClick();
        Host.settle();
        tab(a, 2);
        String cart = Host.texts(a).toString();
        assertTrue(cart, cart.contains("防爆自营旗舰店, 运费：, ¥20.0"));
        // 3 + 2 = 5 units of 50W; 5 × 168.0 gives ¥ 840.0.
        assertTrue(cart, cart.contains("LED防爆灯 BAD63, 50W, 库存：20件,  ¥ 840.0, -, 5, +"));
        // One 30W unit at 128.0; the refused add left both rows unchanged.
        assertTrue(cart, cart.contains("LED防爆灯 BAD63, 30W, 库存：100件,  ¥ 128.0, -, 1, +"));
    }

    @Test
    public void loggedOutLeadsToLogin() {
        Activity a = startApp();
        tab(a, 1);
        Host.click(a, "LED防爆灯 BAD63");
        Host.click(a, "加入购物车");
        // Without login the add is refused with a toast and the login page is opened.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof LoginFragment);
    }
}
