/*
 * Drives checkout from the cart to WeChat Pay. Three rows are put into the cart through the
 * server. Two of them are selected and the lamp's count is raised. The order page is checked for
 * address, totals and each row's guarantees, a note is typed per row, and the pay request is first
 * cancelled, then completed. The second test checks that a note typed into a row stays with that
 * row's data item after the list recycles its views.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.page.cproducts.ProductDetailTest;
import uni.UNI30FF611.page.shopcart.CartTest;
import uni.UNI30FF611.page.shopcart.ShopCartFragment;

/** J12: checkout of selected cart rows, with the default address and a note per row, then WeChat Pay. */
public class CartCheckoutTest extends AppTestBase {

    @Test
    public void checkoutNotesCancelledPayThenPaidBackToTheCart() {
        // WeChat is installed first because the later pay steps read the PayReq the app sends to
        // it.
        ProductDetailTest.installWeChat();
        Activity a = startLoggedIn("13800000001", "abc123");
        CartTest.serverCall("/api/car/inCar", "id=101&num=2&guige=10102");
        CartTest.serverCall("/api/car/inCar", "id=103&num=1&guige=10301");
        CartTest.serverCall("/api/car/inCar", "id=105&num=3&guige=10502");
        tab(a, 2);
        // The rows were added on the server behind the app's back, so the cart is pulled to reload
        // and show them.
        CartTest.pull(a);
        CartTest.row(a, "LED防爆灯 BAD63", R.id.bt_choice).findViewById(R.id.bt_choice).performClick();
        CartTest.row(a, "防爆网络摄像机", R.id.bt_choice).findViewById(R.id.bt_choice).performClick();
        Host.settle();
        // Raises the lamp from 2 to 3 before checkout, so the order page must carry the changed
        // count: 168 × 3 = 504.0.
        CartTest.tap(a, "LED防爆灯 BAD63", R.id.bt_add);
        Host.click(a, "去结算");
        assertTrue(Host.top(a) instanceof OrderInfoListFragment);
        String page = Host.texts(a).toString();
        // The total 2128.0 is 504.0 + 1599.0 plus freight of 10.00 and 15.00. The unselected
        // junction box must not appear.
        assertTrue(page, page.contains("张三  13800000001") && page.contains("¥ 2128.0") && !page.contains("接线盒"));
        // rows: a count changed by + in the cart (168 × 3) and one as loaded, each with its guarantees
        assertTrue(page, page.contains("x3, 保障服务：,  正品保障 七天无理由退换, 运费：, ¥ 10.00, 商品金额：, ¥ 504.0")
                && page.contains("x1, 保障服务：,  正品保障, 运费：, ¥ 15.00, 商品金额：, ¥ 1599.0"));
        ((EditText) CartTest.row(a, "LED防爆灯 BAD63", R.id.edi_contant).findViewById(R.id.edi_contant)).setText("灯要白光");
        ((EditText) CartTest.row(a, "防爆网络摄像机", R.id.edi_contant).findViewById(R.id.edi_contant)).setText("配支架");
        a.findViewById(R.id.bt_queding).performClick();

        // Reads the PayReq that the confirm click sent to WeChat; its prepayId is reused by the
        // server notify below.
        PayReq req = BuyNowTest.payRequest();
        String unpaid = CartTest.serverCall("/api/user/wode_order", "type=1&page=1");
        // Splitting on "oid" yields one more piece than there are matches, so 3 pieces means two
        // unpaid orders.
        assertEquals(unpaid, 3, unpaid.split("\"oid\"").length);
        // Reply code -2 is a user cancel: the order page stays and offers to continue paying.
        BuyNowTest.payReply(req, -2);
        assertTrue(Host.top(a) instanceof OrderInfoListFragment);
        assertNotNull(Host.find(a, "继续付款"));

        Host.click(a, "继续付款");
        req = BuyNowTest.payRequest();
        // One prepay id covers both orders, so the server notify reports 2.
        assertEquals(2, backend.payNotify(req.prepayId));
        // Code 0 is success: the app returns to the home fragment, and only the unselected box is
        // left in the cart.
        BuyNowTest.payReply(req, 0);
        assertTrue(Host.top(a).getClass().getName(), Host.top(a) instanceof uni.UNI30FF611.home.HomeMainFragment);
        String cart = Host.texts(a).toString();
        assertTrue(cart, cart.contains("防爆接线盒 AH-G3/4") && !cart.contains("LED防爆灯") && !cart.contains("防爆网络摄像机"));
        String paid = CartTest.serverCall("/api/user/wode_order", "type=2&page=1");
        // type=2 lists paid orders, and 3 pieces again means two orders.
        assertTrue(paid, paid.split("\"oid\"").length == 3 && paid.contains("LED防爆灯") && paid.contains("防爆网络摄像机"));
        // each row's note went with its own order
        for (String id : paid.replaceAll(".*?\"id\":(\\d+),\"oid\"", "$1 ").replaceAll(" [^0-9].*", "").split(" ")) {
            String order = CartTest.serverCall("/api/order/info", "id=" + id);
            // The expected note is chosen by whether this order holds the lamp.
            assertTrue(order, order.contains(order.contains("LED防爆灯") ? "\"intro\":\"灯要白光\"" : "\"intro\":\"配支架\""));
        }
    }

    @Test
    public void notesStayWithTheirRowsWhenTheListScrolls() {
        Activity a = startLoggedIn("13800000001", "abc123");
        // Seven rows, one of each listed spec, each with a count of 1.
        for (String spec : new String[]{"101&guige=10101", "101&guige=10102", "102&guige=10201", "103&guige=10301", "104&guige=10401", "105&guige=10501", "105&guige=10502"})
            CartTest.serverCall("/api/car/inCar", "num=1&id=" + spec);
        tab(a, 2);
        CartTest.pull(a);
        // Selects every row so all seven reach the order page.
        a.findViewById(R.id.bt_choice_all).performClick();
        Host.click(a, "去结算");
        RecyclerView list = ((EasyRecyclerView) a.findViewById(R.id.pro_list)).getRecyclerView();
        // rows that leave the screen are reused at once, as in a list longer than the view cache
        list.setItemViewCacheSize(0);
        ((EditText) list.getChildAt(0).findViewById(R.id.edi_contant)).setText("灯要白光");
        // Scrolling 3000 px pushes the first rows off screen, so their views are rebound to later
        // positions.
        list.scrollBy(0, 3000);
        Host.settle();
        // Rows 3 to 6 may sit in views that held position 0, and each must still show an empty
        // note.
        for (int i = 3; i < 7; i++)
            assertEquals("row " + i + " shows its own note", "", ((EditText) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edi_contant)).getText().toString());
        ((EditText) list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.edi_contant)).setText("配支架");
        StringBuilder notes = new StringBuilder();
        // Notes are read from the adapter's data objects, not from views. The expected string
        // holds the first note at position 0, five empty notes, and the second note at position 6.
        for (Object row : ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData()) notes.append(((ShopCartList.DataDTO) row).edi_intro).append('|');
        assertEquals("灯要白光||||||配支架|", notes.toString());
    }
}
