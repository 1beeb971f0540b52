/*
 * Builds the object graph for the register page. From the app-wide component and the page's view,
 * it wires a service creator into one RegisterModule, then that module and the view into one
 * RegisterPresenter, and hands the presenter to a RegisterFragment. Callers go through builder(),
 * set both appComponent and view, call build() and then inject. The providers are created once in
 * initialize and are shared by every later inject call on the same instance.
 */
package uni.UNI30FF611.page.register;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uni.UNI30FF611.base.BaseLazyFragment_MembersInjector;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.component.MyAppComponent;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<IServiceCreator> serviceCreatorProvider;

  private Provider<RegisterModule> registerModuleProvider;

  private Provider<RegisterBehovior.RegisterView> viewProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private DaggerRegisterComponent(MyAppComponent myAppComponentParam,
      RegisterBehovior.RegisterView viewParam) {

    initialize(myAppComponentParam, viewParam);
  }

  public static RegisterComponent.Builder builder() {
    return new DaggerRegisterComponent.Builder();
  }

  private void initialize(final MyAppComponent myAppComponentParam,
      final RegisterBehovior.RegisterView viewParam) {
    this.serviceCreatorProvider = new ServiceCreatorProvider(myAppComponentParam);
    // DoubleCheck keeps the first RegisterModule made, so every presenter built here shares one
    // module and the service creator is read from the app component only once.
    this.registerModuleProvider = DoubleCheck
        .provider(RegisterModule_Factory.create(serviceCreatorProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    // Also cached, so repeated inject calls on one component hand the same presenter to each
    // fragment.
    this.registerPresenterProvider =
        DoubleCheck.provider(
            RegisterPresenter_Factory.create(registerModuleProvider, viewProvider));
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    // The presenter field is set through the BaseLazyFragment injector rather than on
    // RegisterFragment directly.
    BaseLazyFragment_MembersInjector.injectPresenter(
        instance, registerPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements RegisterComponent.Builder {
    private MyAppComponent myAppComponent;

    private RegisterBehovior.RegisterView view;

    @Override
    public DaggerRegisterComponent.Builder view(RegisterBehovior.RegisterView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerRegisterComponent.Builder appComponent(MyAppComponent appComponent) {
      this.myAppComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public RegisterComponent build() {
      // Either missing value makes build throw IllegalStateException here, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      Preconditions.checkBuilderRequirement(view, RegisterBehovior.RegisterView.class);
      return new DaggerRegisterComponent(myAppComponent, view);
    }
  }

  private static class ServiceCreatorProvider implements Provider<IServiceCreator> {
    private final MyAppComponent myAppComponent;

    ServiceCreatorProvider(MyAppComponent myAppComponent) {
      this.myAppComponent = myAppComponent;
    }

    @Override
    public IServiceCreator get() {
      // Reads the service creator from the app component on each call and throws
      // NullPointerException if it returns null.
      return Preconditions.checkNotNull(
          myAppComponent.serviceCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
