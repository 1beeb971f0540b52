/*
 * Smooth scroller that lines up the target row's start edge with the list's start, so movePosition
 * brings a row to the top rather than just into view.
 */
package uni.UNI30FF611.page.profit;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        // Uses the same start alignment when the layout scrolls horizontally.
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        //使目标View对齐到顶部
        return LinearSmoothScroller.SNAP_TO_START;
    }

}
