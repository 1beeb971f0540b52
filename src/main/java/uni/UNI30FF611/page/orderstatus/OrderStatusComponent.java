/*
 * Declares the activity-scoped component that injects OrderStatusFragment, taking shared services
 * from MyAppComponent and type bindings from OrderStatusDaggerModule. Its builder needs both the
 * view and the app component before build.
 */
package uni.UNI30FF611.page.orderstatus;

import dagger.BindsInstance;
import dagger.Component;

import uni.jz.frame.dagger.component.MyAppComponent;
import uni.jz.frame.dagger.scope.ActivityScope;

@ActivityScope
@Component(dependencies = MyAppComponent.class, modules = OrderStatusDaggerModule.class)
public interface OrderStatusComponent {


    void  inject(OrderStatusFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Makes the given view injectable as OrderStatusView, which the presenter constructor
         * requires.
         */
        @BindsInstance
        Builder view(OrderStatusBehovior.OrderStatusView view);
        Builder appComponent(MyAppComponent appComponent);

        OrderStatusComponent build();

    }


}
