/*
 * Runs one screen in three modes chosen by the ISFINDPASSWORD argument: 0 or absent registers, 1
 * recovers a password and 2 changes it. Each mode reuses the same fields with different titles and
 * hidden or locked inputs. initView checks input locally, then forwards it to the injected
 * presenter with the passwords RSA-encrypted, and the presenter answers through registSuccess,
 * sendSuccess or startlogin. The mode read in initView is used again later to pick the request and
 * the success message.
 */
package uni.UNI30FF611.page.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.utils.RSAUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UserUtils;

public class RegisterFragment extends BaseLazyFragment<RegisterBehovior.RegisterAction> implements RegisterBehovior.RegisterView {

    @BindView(R.id.tv_phonenum)
    EditText mtv_phonenum;
    @BindView(R.id.tv_verification_num)
    EditText mtv_verification_num;
    @BindView(R.id.tv_password1)
    EditText mtv_password1;
    @BindView(R.id.tv_password2)
    EditText mtv_password2;
    @BindView(R.id.tv_recommed)
    EditText mtv_recommed;
    @BindView(R.id.bt_regist)
    Button mbt_regist;
    @BindView(R.id.bt_send_msg)
    Button mbt_send_msg;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Drives the 60-second lockout of the send button after a code is sent; it is created in
     * initView and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Page mode: 1 recovers, 2 changes, and any other value registers.
     */
    private int isfind;
    /**
     * Shared by both password fields, so after one warning neither field warns again for the life
     * of this fragment.
     */
    private boolean isfirst = true;

    @Override
    protected void initDagger() {
        // Passes this fragment as the view, so the presenter calls back into it.
        DaggerRegisterComponent
                .builder()
                .appComponent(getMyApp().getComponent())
                .view(this)
                .build()
                .inject(this);
    }

    protected void initTopbar() {

        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            popBackStack();
        });
        topbar.setTitle("账号注册");
    }

    public void editextChange(EditText editextt){
        editextt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(hasFocus){
                    view.postDelayed(() -> { }, 1000);
                }else{
                    if (view instanceof EditText) {
                        String password=((EditText) view).getText().toString().trim();
                        // Passes when the whole text has at least 6 characters, at least one digit
                        // and at least one letter anywhere: abc123 passes, 123456 fails for lack
                        // of a letter, and ab12 fails on length.
                        String pattern = "^.*(?=.{6,})(?=.*\\d)((?=.*[A-Z])|(?=.*[a-z])).*$";
                        boolean isMatch = Pattern.matches(pattern, password);
                        if(!isMatch){
                            // only warn once about the password rule
                            if(isfirst){
                                showMessage("密码不符合规则,至少包含一个数字和字母,长度不小于6");
                                isfirst = false;
                            }

                        }
                    }
                }
            }
            });
    }

    @Override
    protected void initView(View root) {
        initTopbar();
        Bundle arg=getArguments();
        if(arg!=null){
            // Any value other than 1 or 2, including the default 0 when the key is missing, leaves
            // the register layout unchanged.
            isfind=arg.getInt(Constants.ISFINDPASSWORD,0);
            if(isfind==1){
                topbar.setTitle("找回密码");
                mbt_regist.setText("找回密码");
                mtv_recommed.setVisibility(View.GONE);
            }else if(isfind==2){
                topbar.setTitle("修改密码");
                // Change mode fills in the stored user's phone and locks the field, so the request
                // uses that number.
                mtv_phonenum.setText(UserUtils.getMobile());
                mtv_phonenum.setEnabled(false);
                mbt_regist.setText("提交");
                mtv_recommed.setVisibility(View.GONE);
                mtv_password1.setHint("请输入新密码...");
                mtv_password2.setHint("请输入新密码...");
            }
        }
        editextChange(mtv_password1);
        editextChange(mtv_password2);
        mbt_send_msg.setOnClickListener(view -> {
            String phonenum = mtv_phonenum.getText().toString().trim();
            // Accepts exactly 11 digits starting with 1: 12345678901 passes, while 2345678901 and
            // 1234567890a fail.
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            Matcher matcher = pattern.matcher(phonenum);
            if (!matcher.matches()) {
                showMessage("请检查手机号是否正确！");
            } else {
                presenter.sendVerification(phonenum);
            }
        });
        mbt_regist.setOnClickListener(view -> {
            String phonenum = mtv_phonenum.getText().toString().trim();
            String num = mtv_verification_num.getText().toString().trim();
            String password = mtv_password1.getText().toString().trim();
            String password2 = mtv_password2.getText().toString().trim();

            // Checks stop at the first failure, so only one message shows per tap, and a malformed
            // phone is reported only after every password check passes.
            if (StringUtils.isEmpty(phonenum)) {
                showMessage("手机号不能为空！");
                return;
            }
            if (StringUtils.isEmpty(num)) {
                showMessage("验证码不能为空！");
                return;
            }
            if (StringUtils.isEmpty(password) ) {
                showMessage("密码不能为空！");
                return;
            }
            // Compared before encryption; each value is then encrypted separately below.
            if (!password.equals(password2)) {
                showMessage("两次密码不一样！");
                return;
            }
            String pattern = "^.*(?=.{6,})(?=.*\\d)((?=.*[A-Z])|(?=.*[a-z])).*$";
            boolean isMatch = Pattern.matches(pattern, password);
            if(!isMatch){
                showMessage("密码至少包含一个数字和字母,长度不小于6");
                return;
            }
            if (!phonenum.matches("^1\\d{10}$")) {
                showMessage("请检查手机号是否正确！");
                return;
            }
            if(isfind==1){
                LogUtils.d("phonenum"+phonenum+" num:"+num);
                presenter.retrieve(phonenum,num, RSAUtils.rsaEncrypt(password),RSAUtils.rsaEncrypt(password2));
            }else if(isfind==2){
                presenter.editmima(phonenum,num, RSAUtils.rsaEncrypt(password),RSAUtils.rsaEncrypt(password2));
            }else {
                String tele = mtv_recommed.getText().toString().trim();
                // The referrer is optional. When one is given, only its length is checked, so any
                // 11 characters pass here.
                if (TextUtils.isEmpty(tele)) {
                    tele="";
                } else {
                    if (tele.length() != 11) {
                        ToastUtil.showShortToast("请输入11位手机号，或者不填");
                        return;
                    }
                }
                // Arguments follow reg(password, password2, num, phonenum, referrer), so the referrer
                // goes in the last slot.
                presenter.reg(RSAUtils.rsaEncrypt(password),RSAUtils.rsaEncrypt(password2),num,phonenum,tele);
            }
        });
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 59400 ms remaining shows 59秒.
                mbt_send_msg.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the text, background and clickability that sendSuccess changed.
                mbt_send_msg.setText("发送");
                mbt_send_msg.setBackgroundResource(R.drawable.shap_bt_login);
                mbt_send_msg.setClickable(true);
            }
        };
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep updating the views of the page left.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void startlogin(){
        // The presenter calls this when the server replies with code 9999.
        reLogin();
    }
    @Override
    public void registSuccess(){
        // One callback serves all three modes, so the message depends on the mode read in
        // initView.
        if(isfind==1){
            showMessage("找回密码成功");
        }else if(isfind == 2){
            showMessage("修改密码成功");
        }else {
            showMessage("注册成功");
        }
        onBack();
    }

    @Override
    public void sendSuccess(){
        // Disables the send button until onFinish turns it back on, so no new code can be
        // requested during the countdown.
        mbt_send_msg.setBackgroundResource(R.drawable.shap_bt_send_gray);
        mbt_send_msg.setClickable(false);
        mbt_send_msg.setText("60秒");
        countDownTimer.start();
    }
    @Override
    protected int provideLayout() {
        return R.layout.register_layout;
    }

    @Override
    public void onLazyLoadData() {

    }
}
