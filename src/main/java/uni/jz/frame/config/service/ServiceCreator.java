/*
 * Creates Retrofit service instances from an interface class, using an injected Lazy Retrofit that
 * is resolved when createService first calls get.
 */
package uni.jz.frame.config.service;

import androidx.annotation.NonNull;

import dagger.Lazy;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ServiceCreator implements IServiceCreator {
    @Inject
    Lazy<Retrofit> retrofit;

    @Inject
    public ServiceCreator() {
    }

    @Override
    @NonNull
    public <T> T createService(Class<T> tClass) {
        return retrofit.get().create(tClass);
    }
}
