/*
 * Activity-scoped model for the page. login builds the PageService API with the injected service
 * creator and returns that service's login Observable without subscribing, so nothing is sent
 * until a caller subscribes.
 */
package uni.UNI30FF611.page.businesslist;

import io.reactivex.Observable;

import javax.inject.Inject;

import uni.UNI30FF611.bean.LoginBean;
import uni.UNI30FF611.page.PageService;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.m.BaseModule;

@ActivityScope
public class BusinessListModule extends BaseModule implements BusinessListIModule {

    @Inject
    public BusinessListModule(IServiceCreator serviceCreator) {
        super(serviceCreator);
    }

    @Override
    public Observable<LoginBean> login(String mobile, String captcha) {
        // A service is created on every login call, not cached in this class.
        return serviceCreator.createService(PageService.class).login(mobile, captcha);
    }

    @Override
    protected void onModuleDestroy() {

    }
}
