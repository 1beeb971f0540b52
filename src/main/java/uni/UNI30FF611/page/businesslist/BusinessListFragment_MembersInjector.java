/*
 * Injects BusinessListFragment. Each injectMembers call takes a presenter from the provider and
 * passes it, with the fragment, to BaseLazyFragment_MembersInjector.injectPresenter.
 */
package uni.UNI30FF611.page.businesslist;

import dagger.MembersInjector;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;

public final class BusinessListFragment_MembersInjector implements MembersInjector<BusinessListFragment> {
  private final Provider<BusinessListBehovior.BusinessListAction> presenterProvider;

  public BusinessListFragment_MembersInjector(
      Provider<BusinessListBehovior.BusinessListAction> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessListFragment> create(
      Provider<BusinessListBehovior.BusinessListAction> presenterProvider) {
    return new BusinessListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessListFragment instance) {
    // get() is called on every injection; whether it returns the same presenter each time depends
    // on the provider passed in.
    BaseLazyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
