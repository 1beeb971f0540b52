/*
 * Creates RegisterModule instances for the register component. get builds a new module from
 * whatever the service creator provider returns at that moment, so caching is left to the caller,
 * which wraps this factory in DoubleCheck. newRegisterModule does the same from a ready service
 * creator.
 */
package uni.UNI30FF611.page.register;

import dagger.internal.Factory;

import javax.inject.Provider;

import uni.jz.frame.config.service.IServiceCreator;

public final class RegisterModule_Factory implements Factory<RegisterModule> {
  private final Provider<IServiceCreator> serviceCreatorProvider;

  public RegisterModule_Factory(Provider<IServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public RegisterModule get() {
    return new RegisterModule(serviceCreatorProvider.get());
  }

  public static RegisterModule_Factory create(
      Provider<IServiceCreator> serviceCreatorProvider) {
    return new RegisterModule_Factory(serviceCreatorProvider);
  }

  public static RegisterModule newRegisterModule(IServiceCreator serviceCreator) {
    return new RegisterModule(serviceCreator);
  }
}
