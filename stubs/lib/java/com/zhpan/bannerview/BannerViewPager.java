// Stand-in for BannerViewPager (com.zhpan.bannerview): an auto-playing ViewPager2 banner with rounded corners,
// a slider indicator and page clicks, configured through chained setters.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private static final int INTERVAL = 3000;
    private static final int STYLE_ROUND_RECT = 4;
    private static final int SLIDE_SMOOTH = 2;

    private final ViewPager2 mViewPager;
    private final Indicator mIndicator;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private Lifecycle mLifecycle;
    private float[] mRadii;
    private final Path mClipPath = new Path();

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                // Wraps from the last page back to page 0 without animation, so the banner jumps
                // back to the start. The library loops by default and keeps scrolling forward
                // round the pages instead.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = BannerUtils.dp2px(10);
        addView(mIndicator, lp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.mPosition = position;
                mIndicator.mOffset = positionOffset;
                mIndicator.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.mPageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        return setRoundCorner(radius, radius, radius, radius);
    }

    public BannerViewPager<T> setRoundCorner(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        mRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        updateClipPath();
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicator.mStyle = style;
        return refreshIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicator.mGap = gap;
        return refreshIndicator();
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mIndicator.mSlideMode = slideMode;
        return refreshIndicator();
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicator.mHeight = height;
        return refreshIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.mNormalColor = normalColor;
        mIndicator.mCheckedColor = checkedColor;
        return refreshIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicator.mNormalWidth = normalWidth;
        mIndicator.mCheckedWidth = checkedWidth;
        return refreshIndicator();
    }

    private BannerViewPager<T> refreshIndicator() {
        mIndicator.requestLayout();
        mIndicator.invalidate();
        return this;
    }

    public void create() {
        if (mAdapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        mAdapter.mPageClickListener = mPageClickListener;
        mViewPager.setAdapter(mAdapter);
        refreshIndicator();
        startLoop();
    }

    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.mList.clear();
        if (list != null) {
            mAdapter.mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        refreshIndicator();
        startLoop();
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.mList;
    }

    private void startLoop() {
        stopLoop();
        if (mLifecycle == null || mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            postDelayed(mLoop, INTERVAL);
        }
    }

    private void stopLoop() {
        removeCallbacks(mLoop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    private void updateClipPath() {
        mClipPath.reset();
        if (mRadii != null) {
            mClipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadii, Path.Direction.CW);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRadii == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /**
     * Slides for every page with the current one in the checked colour; style 4 rounds their ends, slide mode 2
     * moves the checked slide along with the swipe.
     */
    private class Indicator extends View {
        int mStyle = STYLE_ROUND_RECT;
        int mSlideMode;
        int mGap = BannerUtils.dp2px(6);
        int mHeight = BannerUtils.dp2px(4);
        int mNormalWidth = BannerUtils.dp2px(8);
        int mCheckedWidth = BannerUtils.dp2px(8);
        int mNormalColor = 0x88FFFFFF;
        int mCheckedColor = 0xFFFFFFFF;
        int mPosition;
        float mOffset;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        Indicator(Context context) {
            super(context);
        }

        private int count() {
            return mAdapter == null ? 0 : mAdapter.getItemCount();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int n = count();
            int width = n <= 1 ? 0 : (n - 1) * (mNormalWidth + mGap) + mCheckedWidth;
            setMeasuredDimension(width, n <= 1 ? 0 : mHeight);
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            int n = count();
            if (n <= 1) {
                return;
            }
            // Only style 4 rounds the slide ends. The library's circle style (0) draws
            // square-cornered slides here, where the library draws circles.
            float radius = mStyle == STYLE_ROUND_RECT ? mHeight / 2f : 0;
            float step = mNormalWidth + mGap;
            mPaint.setColor(mNormalColor);
            for (int i = 0; i < n; i++) {
                float left = i * step + (i > mPosition ? mCheckedWidth - mNormalWidth : 0);
                mRect.set(left, 0, left + mNormalWidth, mHeight);
                canvas.drawRoundRect(mRect, radius, radius, mPaint);
            }
            float left = mPosition * step;
            // Only slide mode 2 moves the checked slide along with the swipe. The library's other
            // animated modes, such as worm, scale and colour, act here like the plain mode: the
            // checked slide jumps when the page changes.
            if (mSlideMode == SLIDE_SMOOTH && mPosition < n - 1) {
                left += mOffset * step;
            }
            mPaint.setColor(mCheckedColor);
            mRect.set(left, 0, left + mCheckedWidth, mHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
