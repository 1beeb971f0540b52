/*
 * Dagger members injector for BaseActivity. It keeps one provider for the presenter and one for
 * MyApp. injectMembers takes a value from each provider and writes it straight into the activity's
 * fields. The static inject methods set a single field, and create builds the injector from the
 * two providers.
 */
package uni.UNI30FF611.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import uni.jz.frame.MyApp;
import uni.jz.frame.mvp.p.IPresenter;

public final class BaseActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<MyApp> myAppProvider;

  public BaseActivity_MembersInjector(Provider<P> presenterProvider, Provider<MyApp> myAppProvider) {
    this.presenterProvider = presenterProvider;
    this.myAppProvider = myAppProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseActivity<P>> create(
      Provider<P> presenterProvider, Provider<MyApp> myAppProvider) {
    return new BaseActivity_MembersInjector<P>(presenterProvider, myAppProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    // The presenter is injected before MyApp. Each call asks the providers again, so sharing
    // between activities depends on the providers themselves.
    injectPresenter(instance, presenterProvider.get());
    injectMyApp(instance, myAppProvider.get());
  }

  public static <P extends IPresenter> void injectPresenter(
      BaseActivity<P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <P extends IPresenter> void injectMyApp(BaseActivity<P> instance, MyApp myApp) {
    instance.myApp = myApp;
  }
}
