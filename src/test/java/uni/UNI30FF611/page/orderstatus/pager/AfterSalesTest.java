/*
 * Drives the after-sales flows on the order tabs with MyOrdersTest's helpers: refund before
 * shipping, return with refund, and exchange. Between screen steps the backend approves requests,
 * takes back returned goods, refunds and ships the exchange. apply wraps the request dialog
 * (confirm, choose a reason from 请选择, write a note, submit) and expects the submission toast.
 * courier fills and submits the courier form but leaves checking the result to the caller. The
 * single test follows each order across tabs 2 to 5 and checks the status texts shown there.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import static org.junit.Assert.*;
import static uni.UNI30FF611.page.orderstatus.MyOrdersTest.*;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class AfterSalesTest extends AppTestBase {

    private static void apply(Activity activity, String row, String action, String reason, String note) {
        clickIn(activity, row, action);
        Host.click(activity, "确定");
        // The reason can only be chosen from the list that 请选择 opens; it cannot be typed.
        Host.click(activity, "请选择");
        Host.click(activity, reason);
        ((EditText) activity.findViewById(R.id.edi_tuikuan_reason)).setText(note);
        Host.click(activity, "提交申请");
        assertEquals("申请已提交，等待审核", toast());
    }

    private static void courier(Activity activity, String row, String name, String number) {
        clickIn(activity, row, "填写快递单号");
        // Checks that the courier form opened before its fields are looked up by id.
        assertNotNull(Host.find(activity, "提交快递信息"));
        ((EditText) activity.findViewById(R.id.tv_card_type)).setText(name);
        ((EditText) activity.findViewById(R.id.tv_card_num)).setText(number);
        activity.findViewById(R.id.bt_commit).performClick();
        Host.settle();
    }

    @Test
    public void refundReturnAndExchangeAreAskedForAndTheGoodsSentBack() {
        // The camera is only paid, so its refund is asked for from 待发货. The lamp and box are paid
        // and shipped, each with a courier number built from its order id.
        String camera = backend.placeOrder("13800000001", 103, 10301, 1);
        backend.payNotify(camera);
        String lamp = backend.placeOrder("13800000001", 101, 10101, 2);
        String box = backend.placeOrder("13800000001", 105, 10502, 3);
        for (String o : new String[]{lamp, box}) {
            backend.payNotify(o);
            backend.ship(o, "顺丰速运", "SF" + o);
        }
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "待发货");
        later(600);
        clickIn(activity, "摄像机", "申请退款");
        Host.click(activity, "确定");
        assertNotNull(Host.find(activity, "退款原因"));
        // Submitting before a reason is chosen is refused, and the form stays open for the choice.
        Host.click(activity, "提交申请");
        assertEquals("请选择退款原因!!", toast());
        Host.click(activity, "请选择");
        Host.click(activity, "不想要了");
        Host.click(activity, "提交申请");
        assertEquals("申请已提交，等待审核", toast());
        // Once submitted, the camera leaves the 待发货 tab.
        assertNull(Host.find(activity, "摄像机"));

        selectTab(activity, 3);
        for (String row : new String[]{"LED防爆灯", "接线盒"}) {
            clickIn(activity, row, "确认收货");
            Host.click(activity, "确定");
        }
        selectTab(activity, 4);
        apply(activity, "LED防爆灯", "申请退货退款", "发错货", "要的是50W");
        assertNull(Host.find(activity, "LED防爆灯"));
        apply(activity, "接线盒", "申请退换", "商品质量问题", "外壳有裂纹");
        backend.approve(camera);
        backend.approve(lamp);
        backend.approve(box);

        selectTab(activity, 5);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("已退款") && texts.contains("退货退款申请已通过") && texts.contains("退换申请已通过"));
        courier(activity, "LED防爆灯", "", "ZT10001");
        // An empty courier name is refused and the form stays open, so the test only sets the name
        // and presses submit again without reopening it.
        assertEquals("快递名称不能为空", toast());
        ((EditText) activity.findViewById(R.id.tv_card_type)).setText("中通快递");
        activity.findViewById(R.id.bt_commit).performClick();
        Host.settle();
        assertEquals("提交成功", toast());
        courier(activity, "接线盒", "中通快递", "ZT10002");
        texts = Host.texts(activity);
        // Exactly two rows wait for the merchant, one for each order whose goods were sent back.
        assertEquals(texts.toString(), 2, texts.stream().filter("等待商家收货"::equals).count());

        backend.receiveReturn(lamp);
        backend.refund(lamp);
        backend.receiveReturn(box);
        // The exchange goods come back as a new shipment, shown on tab 3 with the courier name and
        // number, and the user confirms receipt there.
        backend.shipExchange(box, "圆通速递", "YT20002");
        selectTab(activity, 3);
        assertNotNull(Host.find(activity, "圆通速递 YT20002  复制"));
        clickIn(activity, "接线盒", "确认收货");
        Host.click(activity, "确定");
        assertEquals("确认收货成功", toast());
        selectTab(activity, 5);
        texts = Host.texts(activity);
        // Tab 5 ends with all three orders finished: the return refunded, the exchange completed
        // and the camera refunded.
        assertTrue(texts.toString(), texts.contains("已完成退货退款") && texts.contains("已完成退换") && texts.contains("已退款"));
    }
}
