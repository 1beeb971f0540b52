// Stand-in for com.qmuiteam:arch's QMUIFragment: a Fragment with the no-argument view hooks (its root view is made
// once and kept, so a page comes back as it was left), page transitions and navigation through its host
// QMUIFragmentActivity.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import uni.UNI30FF611.R;

public abstract class QMUIFragment extends Fragment {

    public static final TransitionConfig SLIDE_TRANSITION_CONFIG = new TransitionConfig(
            R.anim.arch_slide_in_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.arch_slide_out_right);
    public static final TransitionConfig SCALE_TRANSITION_CONFIG = new TransitionConfig(
            com.qmuiteam.qmui.R.anim.scale_in_center, android.R.anim.fade_out,
            android.R.anim.fade_in, com.qmuiteam.qmui.R.anim.scale_out_center);

    /** The root view made by the first onCreateView(); a page the user comes back to shows it again. */
    private View mCacheRootView;
    private boolean mCacheRootViewNew;

    protected abstract View onCreateView();

    protected void onViewCreated(@NonNull View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mCacheRootView == null) {
            mCacheRootView = onCreateView();
            mCacheRootViewNew = true;
        }
        View view = mCacheRootView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once for the root view, not again when it is shown again.
        if (mCacheRootViewNew) {
            mCacheRootViewNew = false;
            onViewCreated(view);
        }
    }

    public TransitionConfig onFetchTransitionConfig() {
        return SLIDE_TRANSITION_CONFIG;
    }

    /**
     * Initial offset of the page behind while this one is dragged back; no drag-back here, so only subclasses read it.
     */
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        return 0;
    }

    /**
     * Called when this is the last page and it is being left: a QMUIFragment returned is shown instead,
     * anything else finishes the activity.
     */
    public Object onLastFragmentFinish() {
        return null;
    }

    public int startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity host = getHost(getActivity());
        return host == null ? -1 : host.startFragment(fragment);
    }

    public int startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        QMUIFragmentActivity host = getHost(getActivity());
        return host == null ? -1 : host.startFragmentAndDestroyCurrent(fragment);
    }

    protected void popBackStack() {
        QMUIFragmentActivity host = getHost(getActivity());
        if (host != null) {
            host.popBackStack();
        }
    }

    protected void onBackPressed() {
        popBackStack();
    }

    private static QMUIFragmentActivity getHost(FragmentActivity activity) {
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }

    public static class TransitionConfig {
        public final int enter;
        public final int exit;
        public final int popenter;
        public final int popout;

        public TransitionConfig(int enter, int exit, int popenter, int popout) {
            this.enter = enter;
            this.exit = exit;
            this.popenter = popenter;
            this.popout = popout;
        }
    }
}
