/*
 * Maps the page's interface types to their implementations: RegisterModule for RegisterIModule and
 * RegisterPresenter for RegisterAction.
 */
package uni.UNI30FF611.page.register;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RegisterDaggerModule {
    @Binds
    abstract RegisterIModule bindModule(RegisterModule module);

    @Binds
    abstract RegisterBehovior.RegisterAction bindPresenter(RegisterPresenter presenter);
}
