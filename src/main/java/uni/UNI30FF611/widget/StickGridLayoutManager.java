/*
 * A vertical GridLayoutManager that shows or hides a separate sticky header view as the list
 * moves. After each vertical scroll that moves content, and after each completed layout, it
 * compares the first visible position and the top of the item at the stick position against a top
 * offset. It then posts a visibility change to the header view. The header's tag is shared state:
 * setStickView tags it true so the elevation is applied once, and an Integer tag decides whether
 * showing is allowed.
 */
package uni.UNI30FF611.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickGridLayoutManager extends GridLayoutManager {

    public StickGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public StickGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public StickGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * -1 means no stick position, and scrolls then only hide the header.
     */
    private int mStickPosition = -1;
    private View mStickView;

    /*
     *设置吸顶位置
     */
    public void setStickPosition(int position) {
        mStickPosition = position;
    }

    /*
     *设置吸顶要显示的View
     */
    public void setStickView(View stickView) {
        setStickView(stickView, 0);
    }

    /**
     * 设置吸顶要显示的View
     *
     * @param stickView 吸顶要显示的View
     * @param dz        View Z轴高度
     */
    public void setStickView(View stickView, int dz) {
        mStickView = stickView;
        // Elevation is applied only for a non-null view with positive dz on API 21 or later. Any
        // existing tag skips it, so a view tagged by an earlier call is not raised again.
        if (mStickView != null && dz > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上是 z轴高度
                if (mStickView.getTag() != null) {
                    return;
                }
                mStickView.setTag(true);
                mStickView.animate().z(dz);
            }

        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // At either end of the list super returns 0, and the header's visibility is then left
        // unchanged.
        if (Math.abs(scrolled) > 0) {
            if (mStickPosition == -1) {
                hideStickView();
            } else {
                changeFirstVisibilityStatu();
            }
        }
        return scrolled;
    }

    /**
     * 当你上面可能 还有其他的固定控件， 使吸顶view 不遮盖控件
     */
    private int margintopy = 0;

    /**
     * Item tops are compared against this pixel offset instead of 0. The header then appears once
     * the stick item passes under fixed controls of that height.
     */
    public void setViewMarginTopY(int topy) {
        margintopy = topy;
    }

    /**
     * 判断吸顶View的显示状态
     */
    private void changeFirstVisibilityStatu() {
        // Example with mStickPosition 5: first visible 0 to 3 hides the header. A first visible of
        // 4 or 5 decides by whether item 5's top minus margintopy is below 0. A first visible of 6
        // or more shows it, since item 5 has scrolled past.
        if (findFirstVisibleItemPosition() < mStickPosition - 1) {
            hideStickView();
        } else if (findFirstVisibleItemPosition() == (mStickPosition - 1) || findFirstVisibleItemPosition() == mStickPosition) {
            View view = findViewByPosition(mStickPosition);
            if (view != null) {
                if (view.getTop() - margintopy < 0) {
                    showStickView();
                } else {
                    hideStickView();
                }
            } else {
                // The stick item is not laid out, so the header is hidden.
                hideStickView();
            }
        } else {
            showStickView();
        }
    }

    /*
     *隐藏吸顶view
     */
    private void hideStickView() {
        // The check skips posting when already gone. The change itself runs later from the view's
        // message queue, so the state is read at call time but applied afterwards.
        if (mStickView != null && mStickView.getVisibility() != View.GONE) {
            mStickView.post(new Runnable() {
                @Override
                public void run() {
                    mStickView.setVisibility(View.GONE);
                }
            });
        }
    }

    /*
     *显示吸顶view
     */
    private void showStickView() {
        if (mStickView != null && mStickView.getVisibility() != View.VISIBLE) {
            mStickView.post(new Runnable() {
                @Override
                public void run() {
                    // An Integer tag shows the view only when it is 0 and hides it otherwise. Any
                    // other tag (none, or the z-height mark of setStickView) shows it.
                    Object object = mStickView.getTag();
                    if (object instanceof Integer) {
                        if ((Integer) object == 0) {
                            mStickView.setVisibility(View.VISIBLE);
                        } else {
                            mStickView.setVisibility(View.GONE);
                        }
                    } else {
                        mStickView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Re-evaluating after every layout keeps the header right when data changes without any
        // scroll.
        changeFirstVisibilityStatu();
    }
}
