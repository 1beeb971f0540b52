/*
 * Builds OrderStatusModule from a provider of IServiceCreator. Each get fetches the creator again
 * and builds a new module, so one shared module per component needs a caching wrapper such as the
 * DoubleCheck used by the component. newOrderStatusModule builds one directly from a given
 * creator.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import uni.jz.frame.config.service.IServiceCreator;

@SuppressWarnings("unused")
public final class OrderStatusModule_Factory implements Factory<OrderStatusModule> {
  private final Provider<IServiceCreator> serviceCreatorProvider;

  public OrderStatusModule_Factory(Provider<IServiceCreator> serviceCreatorProvider) {
    this.serviceCreatorProvider = serviceCreatorProvider;
  }

  @Override
  public OrderStatusModule get() {
    return new OrderStatusModule(serviceCreatorProvider.get());
  }

  public static OrderStatusModule_Factory create(Provider<IServiceCreator> serviceCreatorProvider) {
    return new OrderStatusModule_Factory(serviceCreatorProvider);
  }

  public static OrderStatusModule newOrderStatusModule(IServiceCreator serviceCreator) {
    return new OrderStatusModule(serviceCreator);
  }
}
