/*
 * Turns each register page request into a PageService call made through the injected service
 * creator, passing the arguments in the order received. The returned Observables are not
 * subscribed here; the presenter hands them to moduleExecute.
 */
package uni.UNI30FF611.page.register;

import io.reactivex.Observable;

import javax.inject.Inject;

import uni.UNI30FF611.bean.RegistBean;
import uni.UNI30FF611.bean.SendVerBean;
import uni.UNI30FF611.page.PageService;
import uni.jz.frame.config.service.IServiceCreator;
import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.m.BaseModule;

/**
 * Scoped to the component, which caches a single instance through DoubleCheck.
 */
@ActivityScope
public class RegisterModule extends BaseModule implements RegisterIModule {
    @Inject
    public RegisterModule(IServiceCreator serviceCreator) {
        super(serviceCreator);
    }

    @Override
    protected void onModuleDestroy() {

    }
    @Override
    public Observable<RegistBean> reg(String password,String password2,String num,String phonenum,String referrer){
        // A service is requested from the creator on every call rather than kept in a field.
        return serviceCreator.createService(PageService.class).reg(password,password2,num,phonenum,referrer);
    }
    @Override
    public Observable<SendVerBean> code(String phonenum){
        return serviceCreator.createService(PageService.class).code(phonenum);
    }
    @Override
    public Observable<RegistBean> retrieve( String phonenum, String num, String password, String password2){
        return serviceCreator.createService(PageService.class).retrieve(phonenum,num,password,password2);
    }
    @Override
    public Observable<RegistBean> editmima( String phonenum, String num, String password, String password2){
        return serviceCreator.createService(PageService.class).editmima(phonenum,num,password,password2);
    }
}
