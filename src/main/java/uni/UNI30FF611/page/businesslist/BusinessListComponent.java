/*
 * Activity-scoped Dagger component that injects BusinessListFragment. Its builder needs the page's
 * view instance, which is bound straight into the graph, and the app-wide component it depends on,
 * both before build().
 */
package uni.UNI30FF611.page.businesslist;

import dagger.BindsInstance;
import dagger.Component;

import uni.jz.frame.dagger.component.MyAppComponent;
import uni.jz.frame.dagger.scope.ActivityScope;

@ActivityScope
@Component(dependencies = MyAppComponent.class, modules = {BusinessListDaggerModule.class})
public interface BusinessListComponent {

    void inject(BusinessListFragment businessListFragment);

    @Component.Builder
    interface Builder {

        /**
         * This instance is the view that BusinessListPresenter's constructor receives.
         */
        @BindsInstance
        Builder view(BusinessListBehovior.BusinessListView view);

        Builder appComponent(MyAppComponent appComponent);

        BusinessListComponent build();
    }
}
