/*
 * Sets the retrofit field of an existing ServiceCreator. injectMembers wraps the stored provider
 * in a DoubleCheck lazy, while the static injectRetrofit assigns whatever Lazy it is given and is
 * also what ServiceCreator_Factory.get calls.
 */
package uni.jz.frame.config.service;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceCreator_MembersInjector implements MembersInjector<ServiceCreator> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceCreator_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ServiceCreator> create(Provider<Retrofit> retrofitProvider) {
    return new ServiceCreator_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ServiceCreator instance) {
    injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
  }

  public static void injectRetrofit(ServiceCreator instance, Lazy<Retrofit> retrofit) {
    // Writes the package-private field directly, which works only because this class is in
    // ServiceCreator's package.
    instance.retrofit = retrofit;
  }
}
