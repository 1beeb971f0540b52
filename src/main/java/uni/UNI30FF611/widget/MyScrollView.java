/*
 * A NestedScrollView whose touch scrolling can be switched off. While setScroll(false) is in
 * effect, onTouchEvent reports every touch as consumed without passing it to the superclass, so
 * dragging does not scroll the view.
 */
package uni.UNI30FF611.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    /**
     * Starts true, so the view acts as a plain NestedScrollView until setScroll(false) is called.
     */
    private boolean scroll = true;

    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scroll)
            return super.onTouchEvent(ev);
        return true;
    }
}
