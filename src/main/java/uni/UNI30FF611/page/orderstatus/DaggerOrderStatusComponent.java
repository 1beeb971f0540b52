/*
 * Builds the object graph for the order status screen. The builder collects the app component and
 * the view, and build refuses to go on unless both are set. initialize then chains the providers:
 * the service creator from the app component feeds OrderStatusModule, and that module plus the
 * view feed OrderStatusPresenter. Module and presenter are wrapped in DoubleCheck, so one
 * component creates at most one of each. inject hands that single presenter to a fragment through
 * BaseLazyFragment_MembersInjector.injectPresenter.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;
import uni.UNI30FF611.page.orderstatus.OrderStatusBehovior.OrderStatusView;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.component.MyAppComponent;

@SuppressWarnings("unused")
public final class DaggerOrderStatusComponent implements OrderStatusComponent {
  /**
   * Filled only by initialize, which the constructor calls once; each provider there takes the
   * earlier ones, so their order of assignment matters.
   */
  private Provider<IServiceCreator> serviceCreatorProvider;
  private Provider<OrderStatusModule> orderStatusModuleProvider;
  private Provider<OrderStatusView> viewProvider;
  private Provider<OrderStatusPresenter> orderStatusPresenterProvider;

  private DaggerOrderStatusComponent(MyAppComponent myAppComponentParam, OrderStatusView viewParam) {

    initialize(myAppComponentParam, viewParam);
  }

  public static OrderStatusComponent.Builder builder() {
    return new DaggerOrderStatusComponent.Builder();
  }

  private void initialize(final MyAppComponent myAppComponentParam, final OrderStatusView viewParam) {
    this.serviceCreatorProvider = new uni_jz_frame_dagger_component_MyAppComponent_serviceCreator(myAppComponentParam);
    // DoubleCheck caches the first module, so every later get returns it, giving one module per
    // component as @ActivityScope asks.
    this.orderStatusModuleProvider = DoubleCheck.provider(OrderStatusModule_Factory.create(serviceCreatorProvider));
    // Returns the same view object passed to the builder on every get.
    this.viewProvider = InstanceFactory.create(viewParam);
    // Takes the cached module provider, so the presenter shares the one module of this component.
    this.orderStatusPresenterProvider = DoubleCheck.provider(OrderStatusPresenter_Factory.create(orderStatusModuleProvider, viewProvider));
  }

  @Override
  public void inject(OrderStatusFragment arg0) {
    injectOrderStatusFragment(arg0);
  }

  /**
   * Injecting several fragments gives all of them the same presenter, because the provider is
   * cached.
   */
  private OrderStatusFragment injectOrderStatusFragment(OrderStatusFragment instance) {
    BaseLazyFragment_MembersInjector.injectPresenter(instance, orderStatusPresenterProvider.get());
    return instance;
  }

  private static class uni_jz_frame_dagger_component_MyAppComponent_serviceCreator implements Provider<IServiceCreator> {
    private final MyAppComponent myAppComponent;

    uni_jz_frame_dagger_component_MyAppComponent_serviceCreator(MyAppComponent myAppComponent) {
      this.myAppComponent = myAppComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IServiceCreator get() {
      // Asks the app component each time get runs and throws NullPointerException with this
      // message if it returns null; the module cache means this normally runs once.
      return Preconditions.checkNotNull(myAppComponent.serviceCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements OrderStatusComponent.Builder {
    private OrderStatusView view;

    private MyAppComponent myAppComponent;

    @Override
    public DaggerOrderStatusComponent.Builder view(OrderStatusView view) {
      // A null view is rejected here with NullPointerException rather than later at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerOrderStatusComponent.Builder appComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }

    @Override
    public OrderStatusComponent build() {
      // Throws IllegalStateException naming the missing type if appComponent or view was never
      // called.
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      Preconditions.checkBuilderRequirement(view, OrderStatusView.class);
      return new DaggerOrderStatusComponent(myAppComponent, view);
    }
  }
}
