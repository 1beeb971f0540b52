/*
 * Covers the address book reached from Mine and the address picker reached from product and order
 * pages. region and form drive the add and edit form and its chain of region list dialogs.
 * rowButton climbs from a row's text to the nearest ancestor that holds a given button. The tests
 * check what the screen shows, and they also ask the server directly through CartTest.serverCall.
 * That confirms defaults, deletions and the addresses written into orders.
 */
package uni.UNI30FF611.page.adress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoListFragment;
import uni.UNI30FF611.page.shopcart.CartTest;

/** J13: the address book from Mine, and the address picker from the product page. */
public class AddressBookTest extends AppTestBase {

    /** Picks a province, city and district in the region picker's list dialogs. */
    static void region(String... names) {
        // Each pick is expected to open the next level's list dialog, so names must be given from
        // province down to district.
        for (String name : names) {
            // Always reads the newest dialog, because each pick replaces the list shown before it.
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getCount(); i++)
                if (name.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
            // Settles after each pick so the next level's dialog exists before getLatestDialog is
            // read again.
            Host.settle();
        }
    }

    /** Fills the add/edit form; null leaves a field as it is. */
    public static void form(Activity a, String name, String mobile, String[] region, String detail) {
        // Only non-null arguments are written, so a later call can change one field on top of what
        // earlier calls typed.
        if (name != null) ((EditText) a.findViewById(R.id.tv_name)).setText(name);
        if (mobile != null) ((EditText) a.findViewById(R.id.tv_phonenum)).setText(mobile);
        // The region cannot be typed: clicking the address field opens the picker, and region()
        // makes the choices.
        if (region != null) {
            a.findViewById(R.id.tv_adress).performClick();
            Host.settle();
            region(region);
        }
        if (detail != null) ((EditText) a.findViewById(R.id.tv_adress_info)).setText(detail);
        // Every call ends with a save, so each call is exactly one save attempt and produces one
        // toast.
        Host.click(a, "保存");
    }

    private static void rowButton(Activity a, String rowText, int id) {
        View v = Host.find(a, rowText);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        Host.settle();
    }

    @Test
    public void listAddEditDefaultDelete() {
        Activity a = startLoggedIn("13800000001", "abc123");
        tab(a, 3);
        Host.click(a, "收货地址");
        assertTrue(Host.top(a) instanceof AdressListFragment);
        // Host.texts is joined by List.toString with ", ", so name, phone and address are checked
        // in their display order.
        assertTrue(Host.texts(a).toString().contains("收货人：张三, 13800000001, 浙江省温州市鹿城区车站大道1号"));

        Host.click(a, "新增收货地址");
        // Each failing save leaves exactly one field wrong, so each toast names that field: first
        // only the region is missing, then only the detail, then only the phone, which has 7
        // digits.
        form(a, "李四", "13900000002", null, "中山路8号");
        assertEquals("省市区不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tv_adress_info)).setText("");
        form(a, null, null, new String[]{"河北省", "石家庄市", "长安区"}, null);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        form(a, null, "1390000", null, "中山路8号");
        assertEquals("请检查手机号是否正确！", ShadowToast.getTextOfLatestToast());
        form(a, null, "13900000002", null, null);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        String list = Host.texts(a).toString();
        // The whole screen text is the failure message, so a mismatch shows what the list actually
        // held.
        assertTrue(list, list.contains("收货人：张三") && list.contains("收货人：李四, 13900000002, 河北省石家庄市长安区中山路8号"));

        // editing keeps what is left empty (shown as hints)
        rowButton(a, "收货人：李四", R.id.fix);
        // Editing opens the same form fragment that adding uses.
        assertTrue(Host.top(a) instanceof AddAdressFragment);
        // Only the name is retyped; the check below expects phone and address kept from before.
        form(a, "李小四", null, null, null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        list = Host.texts(a).toString();
        assertTrue(list, list.contains("收货人：李小四, 13900000002, 河北省石家庄市长安区中山路8号"));

        rowButton(a, "收货人：李小四", R.id.rb_select);
        assertEquals("设置默认成功", ShadowToast.getTextOfLatestToast());
        // The server's own answer has to name the new default, not only the list on screen.
        assertTrue(CartTest.serverCall("/api/index/getAddress", "").contains("李小四"));
        // Pressing the default button again on the default row is refused instead of clearing the
        // default.
        rowButton(a, "收货人：李小四", R.id.rb_select);
        assertEquals("不能取消", ShadowToast.getTextOfLatestToast());

        rowButton(a, "收货人：张三", R.id.delet);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted row is gone from the screen, so only the edited address remains.
        assertNull(Host.find(a, "收货人：张三"));
        // Deleting the only remaining address is refused, and the server still returns it.
        rowButton(a, "收货人：李小四", R.id.delet);
        assertEquals("最少留有一个地址", ShadowToast.getTextOfLatestToast());
        assertTrue(CartTest.serverCall("/api/address/address", "").contains("李小四"));
    }

    @Test
    public void pickerFromTheProductPageHandsTheNewAddressBack() {
        // This account starts without an address, so buying now leads to the address list instead
        // of the order page.
        Activity a = startLoggedIn("13800000002", "abc123");
        tab(a, 1);
        Host.click(a, "LED防爆灯 BAD63");
        Host.click(a, "立即购买");
        assertTrue(Host.top(a) instanceof AdressListFragment);
        Host.click(a, "新增收货地址");
        form(a, "王五", "13700000003", new String[]{"北京市", "北京市", "朝阳区"}, "建国路1号");
        // Saving from the picker returns straight to the product page, which shows the new
        // address.
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertTrue(Host.texts(a).toString().contains("北京市北京市朝阳区建国路1号"));
        Host.click(a, "立即购买");
        Host.click(a, "确定");
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        String order = Host.texts(a).toString();
        // The order page separates name and phone by two spaces and puts region and detail in
        // separate parts.
        assertTrue(order, order.contains("王五  13700000003, 北京市北京市朝阳区, 建国路1号"));
    }

    /** Picks 李四 (not the default) on the order page, sees it there and submits. */
    private static void orderToPicked(Activity a) {
        // The info area of the order page opens the address picker.
        a.findViewById(R.id.info).performClick();
        Host.settle();
        Host.click(a, "收货人：李四");
        String page = Host.texts(a).toString();
        // The picked address must replace the default one on the page, not appear beside it.
        assertTrue(page, page.contains("李四  13900000002") && !page.contains("张三"));
        a.findViewById(R.id.bt_queding).performClick();
        Host.settle();
    }

    @Test
    public void pickerOnBothOrderPagesOrdersToThePickedAddress() {
        Activity a = startLoggedIn("13800000001", "abc123");
        // The second address is created through the server API, so the UI is used only to pick it.
        CartTest.serverCall("/api/address/address_edit", "name=李四&mobile=13900000002&address=河北省-石家庄市-长安区&info=中山路8号");
        tab(a, 1);
        Host.click(a, "LED防爆灯 BAD63");
        Host.click(a, "立即购买");
        Host.click(a, "确定");
        assertTrue(Host.top(a) instanceof OrderInfoFragment);
        orderToPicked(a);

        // the cart reloads on the return to the home screen
        CartTest.serverCall("/api/car/inCar", "id=103&num=1&guige=10301");
        // Two backs leave the order page and the product page before the cart tab is opened.
        back(a);
        back(a);
        tab(a, 2);
        // Only this item's choice box is ticked, so checkout covers just the camera added above.
        CartTest.row(a, "防爆网络摄像机", R.id.bt_choice).findViewById(R.id.bt_choice).performClick();
        Host.click(a, "去结算");
        assertTrue(Host.top(a) instanceof OrderInfoListFragment);
        orderToPicked(a);
        String unpaid = CartTest.serverCall("/api/user/wode_order", "type=1&page=1");
        // Pulls the ids out of the JSON with two regexes: for text like
        // [{"id":7,"oid":"a"},{"id":8,"oid":"b"}] the first turns each stretch up to "id":N,"oid"
        // into "N ", giving 7 8 :"b"}]; the second cuts from the first space followed by a
        // non-digit, leaving 7 8.
        String[] ids = unpaid.replaceAll(".*?\"id\":(\\d+),\"oid\"", "$1 ").replaceAll(" [^0-9].*", "").split(" ");
        // Exactly two orders are expected: one placed from the product page and one from the cart.
        assertEquals(unpaid, 2, ids.length);
        for (String id : ids) {
            String order = CartTest.serverCall("/api/order/info", "id=" + id);
            // Each order's server detail must name the picked person and not the default address's
            // person.
            assertTrue(order, order.contains("\"name\":\"李四\"") && !order.contains("张三"));
        }
    }
}
