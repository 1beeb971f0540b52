/*
 * Model for the order status screen, built from the app's IServiceCreator and passing it to
 * BaseModule. It keeps no state of its own and does nothing on destroy; @ActivityScope gives one
 * instance per component.
 */
package uni.UNI30FF611.page.orderstatus;

import javax.inject.Inject;

import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.m.BaseModule;

@ActivityScope
public class OrderStatusModule extends BaseModule implements OrderStatusIModule{


    @Inject
    public OrderStatusModule(IServiceCreator serviceCreator) {
        super(serviceCreator);
    }

    @Override
    protected void onModuleDestroy() {

    }
}
