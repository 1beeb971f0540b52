/*
 * Holds reusable ObservableTransformers that add side effects to a stream without changing its
 * items: one shows and hides a view's progress dialog around the subscription, and one reports
 * errors to the view. Loading the class also installs a global RxJava error handler, so that
 * handler only takes effect after the first use of this class.
 */
package uni.jz.frame.help;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import uni.jz.frame.config.error.ServiceException;
import uni.jz.frame.config.error.TokenExpiredException;
import uni.jz.frame.mvp.v.IView;

public class RxTransformHelper {

    static {
        // Errors that RxJava cannot deliver reach this handler; only a ServiceException gets a
        // stack trace, and every other error is dropped silently rather than going to RxJava's
        // default handling.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (e instanceof ServiceException) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static <T> ObservableTransformer<T, T> ioMainProgress(final IView view
            , final String msg, final boolean canDismiss) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // The dialog opens on each subscription, and only when a view was given, so
                // subscribing twice to the same transformed stream opens it twice.
                return observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showDialog(msg, canDismiss);
                        }
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs once after completion, error or disposal, so the dialog
                        // closes however the stream ends.
                        if (view != null) {
                            view.closeDialog();
                        }
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioMainProgress(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioMainException(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // doOnError only observes: the error still reaches the downstream subscriber after
                // the view has been told about it.
                return observable.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (view != null) {
                            view.showMessage(e.getMessage());
                        }
                        // A TokenExpiredException also triggers gotoLogin on the view; a
                        // ServiceException gets nothing beyond the message already shown.
                        if (e instanceof ServiceException) {
                            //服务器异常
                        } else if (e instanceof TokenExpiredException) {
                            //用户身份过期需要登录
                            if (view != null) {
                                view.showMessage(e.getMessage());
                                view.gotoLogin();
                            }
                        }
                        e.printStackTrace();
                    }
                });
            }
        };
    }

}
