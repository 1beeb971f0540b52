/*
 * Puts a presenter into an OrderStatusFragment. The presenter comes from a provider of
 * OrderStatusAction, and the field is written by BaseLazyFragment_MembersInjector.injectPresenter.
 * Each injectMembers call asks the provider again, so whether fragments share a presenter depends
 * on the provider given to create.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;

@SuppressWarnings("unused")
public final class OrderStatusFragment_MembersInjector implements MembersInjector<OrderStatusFragment> {
  private final Provider<OrderStatusBehovior.OrderStatusAction> presenterProvider;

  public OrderStatusFragment_MembersInjector(Provider<OrderStatusBehovior.OrderStatusAction> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderStatusFragment> create(Provider<OrderStatusBehovior.OrderStatusAction> presenterProvider) {
    return new OrderStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderStatusFragment instance) {
    BaseLazyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
