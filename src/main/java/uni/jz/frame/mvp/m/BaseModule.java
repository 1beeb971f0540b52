/*
 * Base model holding a service creator, which is released when the observed lifecycle owner is
 * destroyed.
 */
package uni.jz.frame.mvp.m;

import androidx.lifecycle.LifecycleOwner;

import uni.jz.frame.config.service.IServiceCreator;

public abstract class BaseModule implements IModule {
    protected IServiceCreator serviceCreator;
    public BaseModule(IServiceCreator serviceCreator){
        this.serviceCreator = serviceCreator;
    }
    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // serviceCreator is already null when onModuleDestroy runs, so subclasses must not use it
        // there.
        serviceCreator = null;
        this.onModuleDestroy();
    }
    protected abstract void onModuleDestroy();
}
