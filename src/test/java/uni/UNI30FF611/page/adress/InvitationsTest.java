/*
 * Checks the My invitations page from both sides of one invitation. Logged in as the first
 * account, the list must show the invited user's row, and exactly one text may carry the shared
 * phone prefix 1380000000. After logging out and logging in as the invited account, no text on its
 * invitation page may carry that prefix.
 */
package uni.UNI30FF611.page.adress;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;

public class InvitationsTest extends AppTestBase {

    @Test
    public void myInvitationsListTheUsersRegisteredWithMyPhone() {
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "我的邀请");
        assertTrue(Host.top(activity) instanceof MyInFragment);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("小王   13800000002"));
        // Both test accounts share this prefix, so a count of one means the invitee appears once
        // and the viewer's own number is not listed.
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.contains("1380000000")).count());

        // Back from the invitations page to Mine, where the logout entry is.
        activity.onBackPressed();
        Host.settle();
        Host.click(activity, "退出登录");
        Host.click(activity, "点击登录");
        ((android.widget.EditText) activity.findViewById(uni.UNI30FF611.R.id.edi_account)).setText("13800000002");
        ((android.widget.EditText) activity.findViewById(uni.UNI30FF611.R.id.edi_password)).setText("abc123");
        // Logs in through the form with the invited account's phone.
        activity.findViewById(uni.UNI30FF611.R.id.bt_login).performClick();
        Host.settle();
        tab(activity, 3);
        Host.click(activity, "我的邀请");
        // The invited account is expected to have invited neither test number, so no text carries
        // the prefix.
        assertFalse(Host.texts(activity).toString().contains("1380000000"));
    }
}
