/*
 * Sets the presenter on a RegisterFragment from a supplied provider through the MembersInjector
 * interface. Each injectMembers call asks the provider for a presenter, so whether fragments share
 * one depends on that provider.
 */
package uni.UNI30FF611.page.register;

import dagger.MembersInjector;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterBehovior.RegisterAction> presenterProvider;

  public RegisterFragment_MembersInjector(
      Provider<RegisterBehovior.RegisterAction> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterBehovior.RegisterAction> presenterProvider) {
    return new RegisterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    BaseLazyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
