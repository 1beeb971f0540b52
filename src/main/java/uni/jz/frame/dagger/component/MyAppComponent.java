/*
 * Declares the singleton-scoped component over MyAppModule. Its Builder takes the application and
 * the network config as bound instances, and the component hands out the application and a shared
 * service creator.
 */
package uni.jz.frame.dagger.component;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import uni.jz.frame.MyApp;
import uni.jz.frame.config.NetConfig;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.module.MyAppModule;

/**
 * 全局注解器
 */
@Singleton
@Component(modules = {MyAppModule.class})
public interface MyAppComponent {
    @Component.Builder
    interface  Builder{
        MyAppComponent build();
        @BindsInstance
        Builder application(MyApp application);
        @BindsInstance
        Builder  netConfig(NetConfig netConfig);
    }

    void inject(MyApp application);
    /** 提供application*/
    MyApp application();
    /** 提供网络请求服务 */
    IServiceCreator serviceCreator();

}
