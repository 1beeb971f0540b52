// Stand-in for com.qmuiteam:arch's QMUIFragmentActivity: an activity whose content is one fragment container
// holding a back stack of QMUIFragments, registered while started with the skin manager set on it.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import uni.UNI30FF611.R;

public class QMUIFragmentActivity extends AppCompatActivity {
    private QMUISkinManager mSkinManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.arch_fragment_container);
        setContentView(container);
    }

    public void setSkinManager(@Nullable QMUISkinManager skinManager) {
        if (mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
        mSkinManager = skinManager;
        if (skinManager != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            skinManager.register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mSkinManager != null) {
            mSkinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.arch_fragment_container);
    }

    public int startFragment(QMUIFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return -1;
        }
        QMUIFragment.TransitionConfig config = fragment.onFetchTransitionConfig();
        String tag = fragment.getClass().getSimpleName();
        return fm.beginTransaction()
                .setCustomAnimations(config.enter, config.exit, config.popenter, config.popout)
                .replace(R.id.arch_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public int startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return -1;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
        return startFragment(fragment);
    }

    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        fm.executePendingTransactions();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            return;
        }
        Fragment current = getCurrentFragment();
        Object next = current instanceof QMUIFragment ? ((QMUIFragment) current).onLastFragmentFinish() : null;
        if (next instanceof QMUIFragment) {
            startFragmentAndDestroyCurrent((QMUIFragment) next);
        } else {
            // Any result of onLastFragmentFinish other than a QMUIFragment just finishes the
            // activity in this stub, whereas the library starts a returned Intent before finishing
            // and throws for any other non-null result.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof QMUIFragment) {
            ((QMUIFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
