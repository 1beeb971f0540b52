/*
 * Signs a user in: after checking that both fields are non-empty, it RSA-encrypts the password and
 * calls PageService.login on an io thread, handling the reply on the main thread. The account box
 * is prefilled from UserUtils. The register and forgot-password links both open RegisterFragment,
 * told apart by a flag.
 */
package uni.UNI30FF611.page.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.PageService;
import uni.UNI30FF611.page.register.RegisterFragment;
import uni.UNI30FF611.utils.RSAUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;
import uni.jz.frame.help.RxTransformHelper;

/**
 * 登录：成功后保存登录信息，通知 listener 并返回；可进入注册和找回密码
 */
public class LoginFragment extends BaseLazyFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.edi_account)
    EditText edi_account;
    @BindView(R.id.edi_password)
    EditText edi_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_register)
    TextView bt_register;
    @BindView(R.id.bt_forget)
    TextView bt_forget;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    protected int provideLayout() {
        return R.layout.login_layout;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View rootview) {
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBack());
        topbar.setTitle("登录");
        edi_account.setText(UserUtils.getAccount());
        bt_login.setOnClickListener(v -> login());
        bt_register.setOnClickListener(v -> toRegister(0));
        bt_forget.setOnClickListener(v -> toRegister(1));
    }

    /**
     * 0 opens registration and 1 opens password recovery, passed under Constants.ISFINDPASSWORD.
     */
    private void toRegister(int isFindPassword) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ISFINDPASSWORD, isFindPassword);
        registerFragment.setArguments(bundle);
        startFragment(registerFragment);
    }

    private void login() {
        // Both inputs are trimmed, so whitespace-only entries fail the empty checks.
        String name = edi_account.getText().toString().trim();
        String password = edi_password.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showMessage("账号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMessage("密码不能为空！");
            return;
        }
        hideKeyboard();
        // 保存的是加密后的密码，reLogin 原样再次提交
        String mima = RSAUtils.rsaEncrypt(password);
        // The reply is handled on the main thread after the ioMainProgress transform, which is
        // given a loading message.
        getMyApp().getComponent().serviceCreator().createService(PageService.class).login(name, mima)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformHelper.ioMainProgress(this, "登录中...", false))
                .subscribe(bean -> {
                    // Code 1 means success; any other code shows the server's msg and stays on
                    // this page.
                    if (bean.code == 1) {
                        // Hands the returned bean and the encrypted password to UserUtils before
                        // marking the user as logged in.
                        UserUtils.saveLoginbean(bean, mima);
                        UserUtils.logined(true);
                        showMessage("登录成功");
                        // A listener, if set, receives an empty Bundle before the page closes.
                        if (listener != null) {
                            listener.back(new Bundle());
                        }
                        onBack();
                    } else {
                        showMessage(bean.msg);
                    }
                }, throwable -> showMessage(Constants.NET_CONN_ERROR));
    }

    @Override
    public void onLazyLoadData() {
    }
}
