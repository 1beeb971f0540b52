/*
 * Dagger bindings for the app-wide graph: one Retrofit per component, built from NetConfig with an
 * OkHttp client, an RxJava2 call adapter and a Gson converter, and ServiceCreator supplied
 * wherever IServiceCreator is asked for.
 */
package uni.jz.frame.dagger.module;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import uni.jz.frame.config.NetConfig;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.config.service.ServiceCreator;

/**
 * App-wide bindings: Retrofit built from NetConfig, and ServiceCreator as IServiceCreator.
 */
@Module
public abstract class MyAppModule {

    /**
     * Static, so it can also be called without the component, as NoServerTest does.
     */
    @Singleton
    @Provides
    public static Retrofit provideRetrofit(NetConfig config) {
        // One timeout value and unit serve connect, read and write alike: 60 seconds gives 60000
        // ms for each of the three.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(config.getTimeout(), config.getUnit())
                .readTimeout(config.getTimeout(), config.getUnit())
                .writeTimeout(config.getTimeout(), config.getUnit());
        // Interceptors are added, and so run, in the order they were added to NetConfig.
        for (Interceptor interceptor : config.getInterceptors()) {
            client.addInterceptor(interceptor);
        }
        // Plain Gson: app beans carry their own code (1 = success), so the whole bean is returned.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Singleton
    @Binds
    abstract IServiceCreator bindServiceCreator(ServiceCreator serviceCreator);
}
