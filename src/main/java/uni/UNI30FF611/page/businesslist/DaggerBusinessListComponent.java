/*
 * Builds the dependency graph for the business list screen and injects its fragment. The builder
 * takes the app-level component and the view, and both are required. The constructor then wires
 * the providers in a fixed order: the service creator is read from the app component, the module
 * is built from that, and the presenter is built from the module and the view. The module and the
 * presenter are each created once per component instance. inject hands that single presenter to
 * the fragment through the base lazy fragment's member injector.
 */
package uni.UNI30FF611.page.businesslist;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.component.MyAppComponent;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProtoBuilderName"
})
public final class DaggerBusinessListComponent implements BusinessListComponent {
  // Reads the service creator from the app component on each get call; nothing is cached at this
  // level.
  private Provider<IServiceCreator> serviceCreatorProvider;

  private Provider<BusinessListModule> businessListModuleProvider;

  private Provider<BusinessListBehovior.BusinessListView> viewProvider;

  private Provider<BusinessListPresenter> businessListPresenterProvider;

  private DaggerBusinessListComponent(MyAppComponent myAppComponentParam,
      BusinessListBehovior.BusinessListView viewParam) {

    initialize(myAppComponentParam, viewParam);

  }

  public static BusinessListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final MyAppComponent myAppComponentParam,
      final BusinessListBehovior.BusinessListView viewParam) {
    this.serviceCreatorProvider = new MyAppComponentServiceCreatorProvider(myAppComponentParam);

    // DoubleCheck memoizes the module, so every presenter request in this component sees the same
    // module instance.
    this.businessListModuleProvider = DoubleCheck.provider(BusinessListModule_Factory.create(serviceCreatorProvider));

    // Binds the view as a fixed instance; the builder has already rejected null for it.
    this.viewProvider = InstanceFactory.create(viewParam);

    // Must come after the module and view providers, because the factory captures both of them
    // when it is created.
    this.businessListPresenterProvider = DoubleCheck.provider(BusinessListPresenter_Factory.create(businessListModuleProvider, viewProvider));

  }

  @Override
  public void inject(BusinessListFragment fragment) {
    injectBusinessListFragment(fragment);
  }

  private BusinessListFragment injectBusinessListFragment(BusinessListFragment instance) {
    // Because the presenter provider is double-checked, fragments injected by the same component
    // all receive one shared presenter.
    BaseLazyFragment_MembersInjector.injectPresenter(instance, businessListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements BusinessListComponent.Builder {
    private MyAppComponent myAppComponent;

    private BusinessListBehovior.BusinessListView view;

    @Override
    public Builder view(BusinessListBehovior.BusinessListView view) {
      // checkNotNull throws a NullPointerException at once on null, rather than failing later in
      // build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(MyAppComponent appComponent) {
      this.myAppComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BusinessListComponent build() {
      // build throws an IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      Preconditions.checkBuilderRequirement(view, BusinessListBehovior.BusinessListView.class);
      return new DaggerBusinessListComponent(myAppComponent, view);
    }
  }

  private static class MyAppComponentServiceCreatorProvider implements Provider<IServiceCreator> {
    private final MyAppComponent myAppComponent;

    MyAppComponentServiceCreatorProvider(MyAppComponent myAppComponent) {
      this.myAppComponent = myAppComponent;
    }

    @Override
    public IServiceCreator get() {
      // Throws a NullPointerException carrying this message if the app component returns null.
      return Preconditions.checkNotNull(myAppComponent.serviceCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
