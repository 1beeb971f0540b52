/*
 * Maps interface types to classes, so a request for OrderStatusIModule gets OrderStatusModule and
 * one for OrderStatusAction gets OrderStatusPresenter.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderStatusDaggerModule {


    @Binds
    abstract OrderStatusIModule bindModule(OrderStatusModule module);

    @Binds
    abstract OrderStatusBehovior.OrderStatusAction bindOrderStatusPresenter(OrderStatusPresenter presenter);


}
