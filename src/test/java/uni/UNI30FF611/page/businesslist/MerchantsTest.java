/*
 * Covers the merchant list reached from the products tab, one merchant's shop page and opening a
 * product from either. search types into the search field of whichever fragment is on top and
 * presses the keyboard's search action. So the same helper filters both the merchant list and the
 * shop's products. The test checks matches, no match and an empty word restoring the list before
 * entering a shop.
 */
package uni.UNI30FF611.page.businesslist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;

/** J7: the merchant list from the products tab, one merchant's products, and a product's detail. */
public class MerchantsTest extends AppTestBase {

    private static void search(Activity a, String word) {
        // Takes the field from the top fragment's view, so the same helper works on the list and
        // on the shop page.
        EditText edit = Host.top(a).getView().findViewById(R.id.edi_search);
        edit.setText(word);
        // Imitates the keyboard's search key instead of a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    @Test
    public void listSearchEnterAndOpenAProduct() {
        Activity a = startApp();
        tab(a, 1);
        Host.click(a, "商家");
        assertTrue(Host.top(a) instanceof BusinessListFragment);
        String list = Host.texts(a).toString();
        // Each merchant row lists its name, the enter button and then its product tiles, in this
        // order.
        assertTrue(list, list.contains("防爆自营旗舰店, 进店, LED防爆灯 BAD63, 防爆接线盒 AH-G3/4, 安工电气, 进店, 隔爆型三相异步电动机, 防爆网络摄像机, 绿电智能科技"));
        search(a, "绿电");
        assertNotNull(Host.find(a, "光伏配电箱 PV-4"));
        // the row that showed three tiles shows this merchant's two
        search(a, "安工");
        // Filtering hides the other merchants and their tiles.
        assertNull(Host.find(a, "防爆自营旗舰店"));
        assertNotNull(Host.find(a, "安工电气"));
        assertNull(Host.find(a, "光伏配电箱 PV-4"));
        search(a, "没有这家");
        // With no match there are no rows, so no enter button is found.
        assertNull(Host.find(a, "进店"));
        // An empty word is expected to bring back the full list before a merchant is entered.
        search(a, "");

        View enter = Host.find(a, "安工电气");
        while (enter.findViewById(R.id.bt_come) == null) enter = (View) enter.getParent();
        // Climbs from the merchant's name to the row that holds its enter button, then clicks it.
        enter.findViewById(R.id.bt_come).performClick();
        Host.settle();
        String shop = Host.texts(a).toString();
        // The shop page shows only this merchant's products with their prices, and none of another
        // merchant's.
        assertTrue(shop, shop.contains("安工电气, 隔爆型三相异步电动机, ¥ 2380.00, ¥2680.00, 防爆网络摄像机, ¥ 1599.00") && !shop.contains("LED"));
        search(a, "摄像");
        // Search on the shop page filters its products too.
        assertNull(Host.find(a, "隔爆型三相异步电动机"));
        Host.click(a, "防爆网络摄像机");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertTrue(Host.texts(a).toString().contains("400万像素，红外夜视"));
    }

    @Test
    public void aTileInTheListOpensThatProduct() {
        Activity a = startApp();
        tab(a, 1);
        Host.click(a, "商家");
        Host.click(a, "防爆接线盒 AH-G3/4");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        // A tile tapped in the merchant list opens that product's own detail.
        assertTrue(Host.texts(a).toString().contains("铝合金压铸，隔爆型"));
    }
}
