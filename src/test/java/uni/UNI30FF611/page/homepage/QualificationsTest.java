/*
 * Walks the qualifications screen: three type tabs that filter the list, keyword search, the dial
 * button and a qualification's detail page. Another test checks that the pages survive returning
 * from detail and are released when the screen closes. A third searches before the types request
 * has answered. Tab switching goes through synthetic touch events, because the segment ignores
 * performClick.
 */
package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class QualificationsTest extends AppTestBase {

    @Test
    public void typeTabsSearchDetailAndCall() {
        Activity activity = startApp();
        Host.click(activity, "防爆资质");
        View root = Host.top(activity).getView();
        // The tab segment's first child holds one view per type, three here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertNotNull(Host.find(activity, "CNEx防爆合格证"));
        assertNotNull(Host.find(activity, "全国工业产品生产许可证"));

        // Tab 2 shows only the licence, and tab 1 shows only the CNEx certificate.
        tap(tabs.getChildAt(2));
        assertNull(Host.find(activity, "CNEx防爆合格证"));
        assertNotNull(Host.find(activity, "全国工业产品生产许可证"));
        tap(tabs.getChildAt(1));
        assertNotNull(Host.find(activity, "CNEx防爆合格证"));
        assertNull(Host.find(activity, "全国工业产品生产许可证"));

        // Back on tab 0, where both kinds show, so the search alone decides what remains.
        tap(tabs.getChildAt(0));
        ((EditText) root.findViewById(R.id.edi_search)).setText("安工电气");
        Host.click(activity, "搜索");
        assertNull(Host.find(activity, "CNEx防爆合格证"));
        assertNotNull(Host.find(activity, "全国工业产品生产许可证"));
        // After the search, the searched word appears as the field's hint.
        assertEquals("安工电气", ((EditText) root.findViewById(R.id.edi_search)).getHint().toString());
        ((EditText) root.findViewById(R.id.edi_search)).setText("无此资质");
        Host.click(activity, "搜索");
        assertNull(Host.find(activity, "全国工业产品生产许可证"));

        root.findViewById(R.id.call_we).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a fixed number.
        assertEquals("tel:0000-0000000", dial.getDataString());

        tap(tabs.getChildAt(1));
        Host.click(activity, "CNEx防爆合格证");
        assertTrue(Host.top(activity) instanceof QualificationsInfoFragment);
        // Each detail line is matched with its label prefix and spacing exactly as shown.
        for (String s : new String[]{"发布企业：温州安防电器有限公司", "关键词：防爆合格证", "所在地： 浙江温州", "联系电话：0577-0000001"})
            assertNotNull(s, Host.find(activity, s));
        assertNotNull(((ImageView) Host.top(activity).getView().findViewById(R.id.iv_qua)).getDrawable());
    }

    @Test
    public void pagesComeBackAndGoWithTheScreen() {
        Activity activity = startApp();
        Host.click(activity, "防爆资质");
        Host.click(activity, "CNEx防爆合格证");
        // The first back returns from detail to the list, which still shows its row. The second
        // back closes the screen, after which no pager page may remain.
        back(activity);
        assertNotNull(Host.find(activity, "CNEx防爆合格证"));
        back(activity);
        assertNoneLeft(activity, QualificationsItemPagerFragment.class);
        Host.click(activity, "防爆资质");
        // Reopening the screen loads its list again.
        assertNotNull(Host.find(activity, "CNEx防爆合格证"));
    }

    @Test
    public void searchBeforeTheTypesAnswerIsNoCrash() {
        Activity activity = startApp();
        View tile = Host.find(activity, "防爆资质");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
        Host.top(activity).getView().findViewById(R.id.bt_search).performClick();
        Host.settle();
        assertNotNull(Host.find(activity, "CNEx防爆合格证"));
    }

    /** A finger tap (the tab segment reacts to touches, not to clicks). */
    private static void tap(View v) {
        // DOWN and UP at the point (1,1), 50 ms apart, form a short tap.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.settle();
    }
}
