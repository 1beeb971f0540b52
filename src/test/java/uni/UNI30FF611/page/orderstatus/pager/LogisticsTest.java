/*
 * Places two shipped orders on the backend, with two courier scans on the lamp's tracking number.
 * It then opens the to-be-received list and the lamp order's logistics page, and checks that the
 * trace lists the newest scan first and shows nothing of the other order. Finally it taps the
 * clickable span in the line with a phone number and checks that the number reached the clipboard
 * with a success toast.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import static org.junit.Assert.*;
import static uni.UNI30FF611.page.orderstatus.MyOrdersTest.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;

public class LogisticsTest extends AppTestBase {

    @Test
    public void traceOfTheTrackingNumberShowsNewestFirstAndItsLinksAreCopied() {
        String lamp = backend.placeOrder("13800000001", 101, 10101, 2);
        backend.payNotify(lamp);
        backend.ship(lamp, "顺丰速运", "SF3001");
        backend.courierScan("SF3001", "顺丰速运", "【温州转运中心】已发出，下一站杭州");
        backend.courierScan("SF3001", "顺丰速运", "【杭州西湖区】派送中，快递员电话13912345678");
        String box = backend.placeOrder("13800000001", 105, 10502, 3);
        backend.payNotify(box);
        backend.ship(box, "中通快递", "ZT3002");
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "待收货");
        // Waits before looking for the order row.
        later(600);
        clickIn(activity, "LED防爆灯", "查看物流");
        assertTrue(Host.top(activity) instanceof WuliuFragment);
        List<String> texts = Host.texts(activity);
        int sent = texts.indexOf("【LED防爆灯 BAD63】商家已发货，快递员已揽收");
        int hub = texts.indexOf("【温州转运中心】已发出，下一站杭州");
        int out = texts.indexOf("【杭州西湖区】派送中，快递员电话13912345678");
        // Newest first means the last scan has the smallest index and the shipping line the
        // largest.
        assertTrue(texts.toString(), out >= 0 && out < hub && hub < sent);
        assertFalse(texts.toString(), texts.toString().contains("ZT3002") || texts.toString().contains("接线盒"));

        TextView line = Host.find(activity, "快递员电话");
        Spanned text = (Spanned) line.getText();
        // The +1 puts the touch one character inside the first clickable span rather than on its
        // edge.
        int at = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]) + 1;
        Layout layout = line.getLayout();
        int row = layout.getLineForOffset(at);
        // Layout offsets are turned into view coordinates by adding the text padding. y is the
        // middle of the span's line.
        float x = line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = line.getTotalPaddingTop() + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap, which the view's link handling turns into
        // a click on the span.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        later(500);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }
}
