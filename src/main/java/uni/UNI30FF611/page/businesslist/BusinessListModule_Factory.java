/*
 * Dagger factory for BusinessListModule. Each get() builds a new module from the IServiceCreator
 * the provider currently returns. The static methods build the factory or a module directly. Any
 * caching for the activity scope comes from whatever wraps this factory.
 */
package uni.UNI30FF611.page.businesslist;

import dagger.internal.Factory;

import javax.inject.Provider;

import uni.jz.frame.config.service.IServiceCreator;

public final class BusinessListModule_Factory implements Factory<BusinessListModule> {
  private final Provider<IServiceCreator> serviceCreatorProvider;

  public BusinessListModule_Factory(Provider<IServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public BusinessListModule get() {
    return new BusinessListModule(serviceCreatorProvider.get());
  }

  public static BusinessListModule_Factory create(
      Provider<IServiceCreator> serviceCreatorProvider) {
    return new BusinessListModule_Factory(serviceCreatorProvider);
  }

  public static BusinessListModule newBusinessListModule(
      IServiceCreator serviceCreator) {
    return new BusinessListModule(serviceCreator);
  }
}
