package uni.jz.frame.mvp.p;

import androidx.lifecycle.LifecycleObserver;

/**
 * Presenter contract; observes the owning screen's lifecycle.
 */
public interface IPresenter extends LifecycleObserver {
}
