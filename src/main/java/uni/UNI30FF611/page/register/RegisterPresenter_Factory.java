/*
 * Creates RegisterPresenter instances from a module provider and a view provider, asking both for
 * a value on every get call. newRegisterPresenter builds one from ready values.
 */
package uni.UNI30FF611.page.register;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterModule> moduleProvider;

  private final Provider<RegisterBehovior.RegisterView> viewProvider;

  public RegisterPresenter_Factory(Provider<RegisterModule> moduleProvider,
      Provider<RegisterBehovior.RegisterView> viewProvider) {
    this.moduleProvider = moduleProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(moduleProvider.get(), viewProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<RegisterModule> moduleProvider,
      Provider<RegisterBehovior.RegisterView> viewProvider) {
    return new RegisterPresenter_Factory(moduleProvider, viewProvider);
  }

  public static RegisterPresenter newRegisterPresenter(RegisterModule module, Object view) {
    // The view arrives as Object and is cast, so a value that is not a RegisterView throws
    // ClassCastException here.
    return new RegisterPresenter(module, (RegisterBehovior.RegisterView) view);
  }
}
