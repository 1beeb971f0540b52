/*
 * Handles the register page's actions by sending each request through its RegisterModule and
 * turning the server reply into view callbacks. The three account requests share one rule: show
 * the reply message, then code 1 reports success, 9999 sends the user to login, and any other code
 * also toasts the message. Sending a code counts as success only when the reply's Code is exactly
 * OK.
 */
package uni.UNI30FF611.page.register;

import javax.inject.Inject;

import uni.UNI30FF611.utils.ToastUtil;
import uni.jz.frame.dagger.scope.ActivityScope;
import uni.jz.frame.mvp.p.BasePresenter;

@ActivityScope
public class RegisterPresenter extends BasePresenter<RegisterModule, RegisterBehovior.RegisterView> implements RegisterBehovior.RegisterAction {
    @Inject
    public RegisterPresenter(RegisterModule module, RegisterBehovior.RegisterView view) {
        super(module, view);
    }

    @Override
    protected void onPresenterDestroy() {

    }

    @Override
    public void reg(String password,String password2,String num,String phonenum,String referrer){
        moduleExecute(getModule().reg(password,password2,num,phonenum,referrer), response -> {
            // Shown for every reply, so on failure the message appears both here and in the toast
            // below.
            getView().showMessage(response.msg);
            if(response.code==1){
                getView().registSuccess();
            }else if(response.code==9999) {
                reLogin();
            }else {
                ToastUtil.showShortToast(response.msg);
            }
        });
    }
    private void reLogin(){
        // Routed through the view, whose startlogin opens login via the fragment's reLogin.
        getView().startlogin();
    }
    @Override
    public void sendVerification(String phonenum){
        moduleExecute(getModule().code(phonenum), response -> {
            // OK is on the left of the comparison, so a null Code counts as failure rather than
            // throwing.
            if ("OK".equals(response.Code)) {
                getView().showMessage("验证码发送成功");
                getView().sendSuccess();
            } else {
                getView().showMessage("验证码发送失败");
            }
        });
    }
    @Override
    public void retrieve( String phonenum, String num, String password, String password2){
        moduleExecute(getModule().retrieve(phonenum,num,password,password2), response -> {
            getView().showMessage(response.msg);
            if(response.code==1){
                getView().registSuccess();
            }else if(response.code==9999) {
                reLogin();
            }else {
                ToastUtil.showShortToast(response.msg);
            }
        });
    }
    @Override
    public void editmima( String phonenum, String num, String password, String password2){
        moduleExecute(getModule().editmima(phonenum,num,password,password2), response -> {
            getView().showMessage(response.msg);
            if(response.code==1){
                getView().registSuccess();
            }else if(response.code==9999) {
                reLogin();
            }else {
                ToastUtil.showShortToast(response.msg);
            }
        });
    }
}
