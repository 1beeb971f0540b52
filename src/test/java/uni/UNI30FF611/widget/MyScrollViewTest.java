/*
 * Checks that MyScrollView moves its content on a finger drag only while setScroll(true) is in
 * effect. A 100 × 100 view holds content 1000 tall, so there is room to scroll. drag sends one
 * upward swipe and returns the resulting scroll offset.
 */
package uni.UNI30FF611.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyScrollViewTest {

    private int drag(MyScrollView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 90, 0));
        // Moves from y 90 to 10 in steps of 10, with rising event times. Moving the finger up
        // should raise scrollY.
        for (int y = 80; y >= 10; y -= 10)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10, 0));
        return view.getScrollY();
    }

    @Test
    public void dragScrollsOnlyWhileScrollIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyScrollView view = new MyScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        view.addView(content);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        // Idles so layout runs before the drag.
        ShadowLooper.idleMainLooper();

        view.setScroll(false);
        assertEquals(0, drag(view));
        view.setScroll(true);
        assertTrue(drag(view) > 0);
    }
}
