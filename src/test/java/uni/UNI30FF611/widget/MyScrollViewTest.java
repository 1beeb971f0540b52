package uni.UNI30FF611.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyScrollViewTest {

    private int drag(MyScrollView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 90, 0));
        for (int y = 80; y >= 10; y -= 10)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10, 0));
        return view.getScrollY();
    }

    @Test
    public void dragScrollsOnlyWhileScrollIsOn() {
        MyScrollView view = new MyScrollView(RuntimeEnvironment.getApplication());
        view.addView(new View(view.getContext()), new ViewGroup.LayoutParams(100, 1000));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        view.setScroll(false);
        assertEquals(0, drag(view));
        view.setScroll(true);
        assertTrue(drag(view) > 0);
    }
}
