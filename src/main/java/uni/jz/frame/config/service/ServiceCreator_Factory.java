/*
 * Builds ServiceCreator instances for dependency injection. get constructs one with the
 * no-argument constructor and then sets its retrofit field to a DoubleCheck lazy wrapper around
 * the stored provider, so each instance resolves Retrofit at most once.
 */
package uni.jz.frame.config.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceCreator_Factory implements Factory<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceCreator_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceCreator get() {
    ServiceCreator instance = newServiceCreator();
    ServiceCreator_MembersInjector.injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
    return instance;
  }

  public static ServiceCreator_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ServiceCreator_Factory(retrofitProvider);
  }

  public static ServiceCreator newServiceCreator() {
    return new ServiceCreator();
  }
}
