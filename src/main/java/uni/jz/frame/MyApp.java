/*
 * Application base that, in onCreate, stores itself in a static field, builds the Dagger component
 * with the NetConfig the subclass returns, and injects itself.
 */
package uni.jz.frame;

import android.app.Application;

import uni.jz.frame.config.NetConfig;
import uni.jz.frame.dagger.component.DaggerMyAppComponent;
import uni.jz.frame.dagger.component.MyAppComponent;

/**
 * Application base: keeps the instance and builds the app-wide Dagger component from initNetConfig().
 */
public abstract class MyApp extends Application {
    private static MyApp instance;
    private MyAppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerMyAppComponent.builder().application(this).netConfig(initNetConfig()).build();
        component.inject(this);
    }

    /**
     * Returns null until onCreate has run, as does getComponent.
     */
    public static MyApp getInstance() {
        return instance;
    }

    public MyAppComponent getComponent() {
        return component;
    }

    public abstract NetConfig initNetConfig();
}
