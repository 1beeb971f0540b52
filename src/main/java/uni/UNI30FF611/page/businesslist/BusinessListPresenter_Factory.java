/*
 * Dagger factory for BusinessListPresenter. Each get() asks both providers again and constructs a
 * new presenter from the module and view they return.
 */
package uni.UNI30FF611.page.businesslist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessListPresenter_Factory implements Factory<BusinessListPresenter> {
  private final Provider<BusinessListModule> moduleProvider;

  private final Provider<BusinessListBehovior.BusinessListView> viewProvider;

  public BusinessListPresenter_Factory(Provider<BusinessListModule> moduleProvider,
      Provider<BusinessListBehovior.BusinessListView> viewProvider) {
    this.moduleProvider = moduleProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BusinessListPresenter get() {
    return new BusinessListPresenter(moduleProvider.get(), viewProvider.get());
  }

  public static BusinessListPresenter_Factory create(
      Provider<BusinessListModule> moduleProvider,
      Provider<BusinessListBehovior.BusinessListView> viewProvider) {
    return new BusinessListPresenter_Factory(moduleProvider, viewProvider);
  }

  /**
   * The view comes in as Object and is cast. An argument that is not a BusinessListView throws
   * ClassCastException.
   */
  public static BusinessListPresenter newBusinessListPresenter(BusinessListModule m,
      Object v) {
    return new BusinessListPresenter(m, (BusinessListBehovior.BusinessListView) v);
  }
}
