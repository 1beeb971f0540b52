/*
 * Builds the app-wide object graph: the nested Builder collects a MyApp and a NetConfig, build()
 * rejects a missing one, and the constructor wires the providers once in initialize. The chain
 * runs from NetConfig to a Retrofit factory to a ServiceCreator factory. The Retrofit and
 * service-creator stages are wrapped in DoubleCheck, so each is created on its first get() and
 * then reused. serviceCreator() is the only method that pulls on this chain.
 */
package uni.jz.frame.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uni.jz.frame.MyApp;
import uni.jz.frame.config.NetConfig;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.config.service.ServiceCreator;
import uni.jz.frame.config.service.ServiceCreator_Factory;
import uni.jz.frame.dagger.module.MyAppModule_ProvideRetrofitFactory;

public final class DaggerMyAppComponent implements MyAppComponent {
  private final MyApp application;
  private Provider<NetConfig> netConfigProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ServiceCreator> serviceCreatorProvider;

  private Provider<IServiceCreator> bindServiceCreatorProvider;

  private DaggerMyAppComponent(MyApp applicationParam, NetConfig netConfigParam) {
    this.application = applicationParam;
    initialize(applicationParam, netConfigParam);
  }

  public static MyAppComponent.Builder builder() {
    return new DaggerMyAppComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyApp applicationParam, final NetConfig netConfigParam) {
    // Each provider is built from the one assigned just before it, so these steps must keep this
    // order; moving one up would hand a null provider to create.
    this.netConfigProvider = InstanceFactory.create(netConfigParam);
    this.provideRetrofitProvider = DoubleCheck.provider(MyAppModule_ProvideRetrofitFactory.create(netConfigProvider));
    this.serviceCreatorProvider = ServiceCreator_Factory.create(provideRetrofitProvider);
    // The unscoped ServiceCreator factory is reached only through this caching wrapper, so
    // repeated serviceCreator() calls share one instance.
    this.bindServiceCreatorProvider = DoubleCheck.provider((Provider) serviceCreatorProvider);
  }

  @Override
  public void inject(MyApp application) {
  }

  @Override
  public MyApp application() {
    return application;
  }

  @Override
  public IServiceCreator serviceCreator() {
    return bindServiceCreatorProvider.get();
  }

  private static final class Builder implements MyAppComponent.Builder {
    private MyApp application;

    private NetConfig netConfig;

    @Override
    public DaggerMyAppComponent.Builder application(MyApp application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerMyAppComponent.Builder netConfig(NetConfig netConfig) {
      this.netConfig = Preconditions.checkNotNull(netConfig);
      return this;
    }

    @Override
    public MyAppComponent build() {
      Preconditions.checkBuilderRequirement(application, MyApp.class);
      Preconditions.checkBuilderRequirement(netConfig, NetConfig.class);
      return new DaggerMyAppComponent(application, netConfig);
    }
  }
}
