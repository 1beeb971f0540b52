/*
 * Makes Dagger serve requests for the page's action and model interfaces with
 * BusinessListPresenter and BusinessListModule.
 */
package uni.UNI30FF611.page.businesslist;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BusinessListDaggerModule {

    @Binds
    abstract BusinessListBehovior.BusinessListAction bindBusinessListPresenter(BusinessListPresenter presenter);

    @Binds
    abstract BusinessListIModule bindModule(BusinessListModule module);

}
