/*
 * Base for presenters that pair a module with a view. moduleExecute subscribes on the io
 * scheduler, delivers on the main thread, passes the stream through RxTransformHelper with the
 * view, and keeps the subscription. onDestroy fires on the owner's ON_DESTROY. It stops observing
 * and drops pending subscriptions, then notifies the module and finally the subclass hook, in that
 * order.
 */
package uni.jz.frame.mvp.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import uni.jz.frame.help.RxTransformHelper;
import uni.jz.frame.mvp.m.IModule;
import uni.jz.frame.mvp.v.IView;

/**
 * Presenter base holding the module and the view; runs module requests off the main thread.
 */
public abstract class BasePresenter<M extends IModule, V extends IView> implements IPresenter {
    private final M module;
    private final V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M module, V view) {
        this.module = module;
        this.view = view;
    }

    public M getModule() {
        return module;
    }

    public V getView() {
        return view;
    }

    /**
     * Subscribes on io, delivers on main; errors go to the view through RxTransformHelper.
     */
    public <T> void moduleExecute(Observable<T> observable, IResponse<T> response) {
        // Kept in the composite so onDestroy can cancel a request that has not answered yet; the
        // empty error handler stops RxJava from raising an unhandled-error crash for errors that
        // pass the compose step.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformHelper.ioMainException(view))
                .subscribe(response::onResponse, e -> {
                }));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // clear disposes the current subscriptions but leaves the composite usable.
        disposables.clear();
        module.onDestroy(owner);
        onPresenterDestroy();
    }

    protected abstract void onPresenterDestroy();
}
