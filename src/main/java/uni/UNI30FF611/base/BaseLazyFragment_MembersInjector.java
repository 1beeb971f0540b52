/*
 * Dagger members injector that fills the presenter field of a BaseLazyFragment. injectMembers
 * takes a presenter from the stored provider and passes it to the static injectPresenter, which
 * assigns the field directly.
 */
package uni.UNI30FF611.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import uni.jz.frame.mvp.p.IPresenter;

public final class BaseLazyFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseLazyFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseLazyFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseLazyFragment<P>> create(
      Provider<P> presenterProvider) {
    return new BaseLazyFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseLazyFragment<P> instance) {
    // Asks the provider again on each injection, so the binding's scope decides whether fragments
    // share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends IPresenter> void injectPresenter(
      BaseLazyFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
