/*
 * Declares the register page's network calls for registration, sending a verification code,
 * password recovery and password change; each returns an Observable of the server reply.
 */
package uni.UNI30FF611.page.register;

import io.reactivex.Observable;

import uni.UNI30FF611.bean.RegistBean;
import uni.UNI30FF611.bean.SendVerBean;
import uni.jz.frame.mvp.m.IModule;

public interface RegisterIModule extends IModule {
    Observable<RegistBean> reg(String password,String password2,String num,String phonenum,String referrer);
    Observable<SendVerBean> code(String phonenum);
    Observable<RegistBean> retrieve( String phonenum, String num, String password, String password2);
    Observable<RegistBean> editmima( String phonenum, String num, String password, String password2);
}
