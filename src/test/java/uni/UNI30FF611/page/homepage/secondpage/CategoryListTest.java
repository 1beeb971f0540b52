/*
 * Robolectric UI tests that open the home page's 防爆产品 and 全网热卖/限时特价 lists and check which product
 * and category names are on screen after filtering by the strip and by the 分类 popup. The helpers
 * shows and hides assert presence or absence through Host.find. pick opens the popup and taps one
 * entry, and find walks a view tree for that entry's exact text. Each test ends by tapping a
 * product and checking which page comes on top: login when signed out, product info when signed
 * in.
 */
package uni.UNI30FF611.page.homepage.secondpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.login.LoginFragment;

public class CategoryListTest extends AppTestBase {

    private static void shows(Activity a, String... names) {
        for (String n : names) assertNotNull(n, Host.find(a, n));
    }

    private static void hides(Activity a, String... names) {
        for (String n : names) assertNull(n, Host.find(a, n));
    }

    /** Taps the entry of the category popup that 分类 opened. */
    private static void pick(Activity a, String name) {
        Host.click(a, "分类");
        // Robolectric records the last popup the application showed, and the assertion makes a
        // popup that did not open fail here rather than at the tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // find returns null when no view in the popup has exactly this text, and the loop below
        // then fails with a NullPointerException.
        View entry = find(popup.getContentView(), name);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        Host.settle();
    }

    /**
     * Depth-first search over children in index order that returns the first view whose whole text
     * equals text. contentEquals compares against any CharSequence, so styled text matches too.
     * Invisible views are searched as well.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void industrialListsByCategoryStripAndPopup() {
        Activity a = startApp();
        // Runs signed out, so tapping a product at the end must lead to LoginFragment.
        Host.click(a, "防爆产品");
        assertTrue(Host.top(a) instanceof HomeIndustrialFragment);
        shows(a, "防爆灯具", "防爆电机", "LED防爆灯", "隔爆型三相异步电动机");
        hides(a, "防爆网络摄像机", "防爆接线盒");
        // Tapping a category in the strip narrows the list: only the motor stays and the lamp
        // disappears.
        Host.click(a, "防爆电机");
        shows(a, "隔爆型三相异步电动机");
        hides(a, "LED防爆灯");
        // Choosing a category from the popup filters the same way as the strip.
        pick(a, "防爆灯具");
        shows(a, "LED防爆灯");
        hides(a, "隔爆型三相异步电动机");
        Host.click(a, "LED防爆灯");
        assertTrue(Host.top(a) instanceof LoginFragment);
    }

    @Test
    public void hotAndSpecialListBySeriesStripAndPopup() {
        Activity a = startLoggedIn("13800000001", "abc123");
        tab(a, 0);
        Host.click(a, "全网热卖");
        assertTrue(Host.top(a) instanceof HomeHotSpecialFragment);
        shows(a, "BAD系列", "CBJX系列", "LED防爆灯", "防爆网络摄像机");
        hides(a, "隔爆型三相异步电动机", "防爆接线盒");
        Host.click(a, "BAD系列");
        shows(a, "LED防爆灯");
        hides(a, "防爆网络摄像机");
        Host.click(a, "CBJX系列");
        hides(a, "LED防爆灯", "防爆网络摄像机");
        // The test goes back to the home page so it can open the second list, 限时特价, from there.
        a.onBackPressed();
        Host.settle();

        Host.click(a, "限时特价");
        shows(a, "隔爆型三相异步电动机", "防爆接线盒");
        hides(a, "LED防爆灯");
        pick(a, "CBJX系列");
        shows(a, "隔爆型三相异步电动机");
        hides(a, "防爆接线盒");
        Host.click(a, "隔爆型三相异步电动机");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        a.onBackPressed();
        Host.settle();
        // After coming back from the product page, the series name must appear exactly once. This
        // checks that returning does not add the category entries a second time.
        assertEquals(1, Collections.frequency(Host.texts(a), "CBJX系列"));
    }
}
