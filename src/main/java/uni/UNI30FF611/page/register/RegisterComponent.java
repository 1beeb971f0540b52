/*
 * Describes the register page's dependency graph. It depends on MyAppComponent for app-wide
 * services, takes the view as a bound instance through its builder, and injects a
 * RegisterFragment.
 */
package uni.UNI30FF611.page.register;

import dagger.BindsInstance;
import dagger.Component;

import uni.jz.frame.dagger.component.MyAppComponent;
import uni.jz.frame.dagger.scope.ActivityScope;

@ActivityScope
@Component(modules = RegisterDaggerModule.class,dependencies = MyAppComponent.class)
public interface RegisterComponent {
    void inject(RegisterFragment registerFragment);
    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(RegisterBehovior.RegisterView view);
        Builder appComponent(MyAppComponent myAppComponent);
        RegisterComponent build();
    }
}
