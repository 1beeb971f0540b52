/*
 * Declares both sides of the register page's contract: the view callbacks the presenter invokes
 * after a reply, and the user actions the fragment forwards to the presenter.
 */
package uni.UNI30FF611.page.register;

import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IActivityView;
import uni.jz.frame.mvp.v.IView;

public class RegisterBehovior {
    interface RegisterView extends IView, IActivityView {
        //某些补充页面操作
        void registSuccess();
        void sendSuccess();
        void startlogin();
    }
    interface RegisterAction extends IPresenter {
        //触发事件
        void reg(String password1,String password2,String num,String phonenum,String referrer);
        void sendVerification(String phonenum);
        void retrieve( String phonenum, String num, String password, String password2);
        void editmima( String phonenum, String num, String password, String password2);
    }
}
