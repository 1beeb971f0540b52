/*
 * Builds OrderStatusPresenter from providers of the module and the view. Each get fetches both
 * again and returns a new presenter. newOrderStatusPresenter takes the view as Object and casts
 * it, so a value that is not an OrderStatusView fails there with ClassCastException.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import uni.UNI30FF611.page.orderstatus.OrderStatusBehovior.OrderStatusView;

  @SuppressWarnings("unused")
public final class OrderStatusPresenter_Factory implements Factory<OrderStatusPresenter> {
  private final Provider<OrderStatusModule> moduleProvider;

  private final Provider<OrderStatusView> viewProvider;

  public OrderStatusPresenter_Factory(Provider<OrderStatusModule> moduleProvider,
      Provider<OrderStatusView> viewProvider) {
    this.moduleProvider = moduleProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderStatusPresenter get() {
    return new OrderStatusPresenter(moduleProvider.get(), viewProvider.get());
  }

  public static OrderStatusPresenter_Factory create(
      Provider<OrderStatusModule> moduleProvider, Provider<OrderStatusView> viewProvider) {
    return new OrderStatusPresenter_Factory(moduleProvider, viewProvider);
  }

  public static OrderStatusPresenter newOrderStatusPresenter(OrderStatusModule module,
      Object view) {
    return new OrderStatusPresenter(module, (OrderStatusView) view);
  }
}
