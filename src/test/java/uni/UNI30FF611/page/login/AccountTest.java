/*
 * Robolectric tests of login, password change, logout, registration and password retrieval, driven
 * through view ids on the login and register pages. Results are checked through toasts, the
 * fragment on top, and the token, password and account that UserUtils stores. login and submit
 * fill the fields and press the buttons through tap, which settles Host after each click so server
 * replies are handled before any assertion. submit serves the register, change-password and
 * retrieve modes alike, and reads the SMS code from the backend unless the test passes a
 * deliberately wrong one.
 */
package uni.UNI30FF611.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import standin.host.Host;
import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.home.HomeMainFragment;
import uni.UNI30FF611.page.PageService;
import uni.UNI30FF611.page.register.RegisterFragment;
import uni.UNI30FF611.utils.UserUtils;

public class AccountTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick only starts the request; Host.settle is what lets the reply arrive and
        // update the screen.
        a.findViewById(id).performClick();
        Host.settle();
    }

    private static void login(Activity a, String account, String password) {
        type(a, R.id.edi_account, account);
        type(a, R.id.edi_password, password);
        tap(a, R.id.bt_login);
    }

    /** Fills the register page in whichever mode it is and submits it with the SMS code the phone got. */
    private void submit(Activity a, String mobile, String code, String password, String referrer) {
        // In change-password mode the phone field is already filled with the signed-in number and
        // is not enabled, so it is typed only when enabled.
        if (a.findViewById(R.id.tv_phonenum).isEnabled()) type(a, R.id.tv_phonenum, mobile);
        // The code has to be sent before backend.smsCode can return it, so this tap must come
        // before the next line.
        tap(a, R.id.bt_send_msg);
        // A null code means the code the backend actually sent. A fixed "000000" is passed only to
        // provoke the wrong-code toast.
        type(a, R.id.tv_verification_num, code != null ? code : backend.smsCode(mobile));
        type(a, R.id.tv_password1, password);
        type(a, R.id.tv_password2, password);
        if (referrer != null) type(a, R.id.tv_recommed, referrer);
        tap(a, R.id.bt_regist);
    }

    @Test
    public void loginReloginOn9999ChangePasswordAndLogout() throws Exception {
        Activity a = startApp();
        tab(a, 3);
        Host.click(a, "点击登录");
        assertTrue(Host.top(a) instanceof LoginFragment);
        // Checks run in order: an empty account is reported first, then an empty password, and
        // then a wrong password is rejected by the server while the login page stays on top.
        login(a, "", "");
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        login(a, "13800000001", "");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        login(a, "13800000001", "abc124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof LoginFragment);

        login(a, "13800000001", "abc123");
        assertTrue(Host.top(a) instanceof HomeMainFragment);
        // Kept so the test can later show that the automatic re-login produced a different token.
        String token = UserUtils.getToken();
        // /api/user/info answers only with the token: Mine shows the user's nickname and invitations
        assertNotNull(Host.find(a, "演示用户"));
        // tvi4 on the Mine page shows the invitation count, and the demo user has one.
        assertEquals("1", ((TextView) a.findViewById(R.id.tvi4)).getText().toString());
        // PageService.info asks the same of the server
        assertTrue(JTAPPlication.getInstance().getComponent().serviceCreator().createService(PageService.class)
                .info().blockingFirst().string().contains("演示用户"));

        Host.click(a, "修改密码");
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.tv_phonenum)).getText().toString());
        // the server forgets the session: its answer 9999 logs in again with the stored account
        backend.stop();
        // The field is reassigned so that later submit calls read SMS codes from the new backend,
        // not the stopped one.
        backend = BackendStandIn.start().useAsProxy();
        // The first attempt after the restart does not change the password: it shows 请先登录, stays
        // on the register page and leaves a new token behind. Only the second identical submit
        // succeeds.
        submit(a, "13800000001", null, "pass33", null);
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertTrue(Host.top(a) instanceof RegisterFragment);
        assertNotEquals(token, UserUtils.getToken());
        submit(a, "13800000001", null, "pass33", null);
        assertTrue(ShadowToast.showedToast("修改密码成功"));
        assertTrue(Host.top(a) instanceof HomeMainFragment);

        Host.click(a, "退出登录");
        // Logout clears all three stored values to empty strings rather than null.
        assertEquals("", UserUtils.getToken());
        assertEquals("", UserUtils.getPas());
        assertEquals("", UserUtils.getAccount());
        assertNotNull(Host.find(a, "点击登录"));
        tab(a, 0);
        // Signed out, searching for LED and tapping the result leads to the login page, and the
        // old password is then refused.
        type(a, R.id.edi_search, "LED");
        Host.click(a, "搜索");
        Host.click(a, "LED防爆灯");
        assertTrue(Host.top(a) instanceof LoginFragment);
        login(a, "13800000001", "abc123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        login(a, "13800000001", "pass33");
        assertTrue(Host.top(a) instanceof HomeMainFragment);
    }

    @Test
    public void registerAndRetrievePassword() {
        Activity a = startApp();
        tab(a, 3);
        Host.click(a, "点击登录");
        Host.click(a, "注册账号");
        assertTrue(Host.top(a) instanceof RegisterFragment);
        // leaving while the code request is out: the page's request ends with the page, and no
        // answer reaches the page left
        type(a, R.id.tv_phonenum, "13900000003");
        // Holding the backend before the tap and releasing it only after back(a) makes the reply
        // arrive once the register page is already gone.
        backend.hold(true);
        a.findViewById(R.id.bt_send_msg).performClick();
        back(a);
        backend.hold(false);
        Host.settle();
        assertTrue(Host.top(a) instanceof LoginFragment);
        assertFalse(ShadowToast.showedToast("验证码发送成功"));
        Host.click(a, "注册账号");
        // The referrer "1380000000" has only 10 digits, so it is refused before the wrong code is
        // looked at. With an 11-digit referrer, the code check is what fails.
        submit(a, "13900000003", "000000", "pass11", "1380000000");
        assertEquals("请输入11位手机号，或者不填", ShadowToast.getTextOfLatestToast());
        submit(a, "13900000003", "000000", "pass11", "13800000001");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(a, "13900000003", null, "pass11", "13800000001");
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertTrue(Host.top(a) instanceof LoginFragment);

        Host.click(a, "忘记密码");
        assertNotNull(Host.find(a, "找回密码"));
        // Retrieve mode uses the same form. A null referrer leaves the recommendation field
        // untouched.
        submit(a, "13900000003", null, "pass22", null);
        assertTrue(ShadowToast.showedToast("找回密码成功"));
        login(a, "13900000003", "pass11");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        login(a, "13900000003", "pass22");
        assertTrue(Host.top(a) instanceof HomeMainFragment);
        // The Mine page shows the number masked, keeping the first three and last four digits:
        // 13900000003 becomes 139****0003.
        assertNotNull(Host.find(a, "139****0003"));
    }
}
