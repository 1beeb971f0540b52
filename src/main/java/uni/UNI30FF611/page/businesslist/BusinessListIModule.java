/*
 * Model interface for the page; it exposes a login request as an RxJava Observable of LoginBean.
 */
package uni.UNI30FF611.page.businesslist;

import io.reactivex.Observable;

import uni.UNI30FF611.bean.LoginBean;
import uni.jz.frame.mvp.m.IModule;

public interface BusinessListIModule extends IModule {

    Observable<LoginBean> login(String mobile, String captcha);
}
