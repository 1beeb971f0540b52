/*
 * Supplies Retrofit from the module's provideRetrofit, reading NetConfig from the given provider
 * on every get(); the factory caches nothing, so single-instance behaviour depends on the caller
 * wrapping it.
 */
package uni.jz.frame.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uni.jz.frame.config.NetConfig;

public final class MyAppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<NetConfig> configProvider;

  public MyAppModule_ProvideRetrofitFactory(Provider<NetConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(configProvider.get());
  }

  public static MyAppModule_ProvideRetrofitFactory create(Provider<NetConfig> configProvider) {
    return new MyAppModule_ProvideRetrofitFactory(configProvider);
  }

  /**
   * A null return from provideRetrofit becomes a NullPointerException with this message instead of
   * being passed on.
   */
  public static Retrofit proxyProvideRetrofit(NetConfig config) {
    return Preconditions.checkNotNull(
        MyAppModule.provideRetrofit(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
