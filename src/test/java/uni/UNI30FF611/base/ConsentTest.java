/*
 * Tests of the first-run consent dialog on LauncherActivity. Its text comes from the server, with
 * two tappable titles that open the user agreement and the privacy policy in a web page. Agreeing
 * stores the choice and moves on to MainActivity. Backing out before the text arrives shows
 * nothing. Disagreeing closes the app and asks again on the next start.
 */
package uni.UNI30FF611.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.MainActivity;
import uni.UNI30FF611.R;
import uni.UNI30FF611.home.UserPrivateActivity;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;
import uni.UNI30FF611.utils.UserUtils;

public class ConsentTest extends AppTestBase {

    /**
     * Unlike startApp this leaves the first-run flag as it is, so a fresh test sees the dialog.
     */
    private Activity launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Host.settle();
        return launcher;
    }

    /** Taps the n-th clickable title in the dialog text and returns the page the app opens. */
    private Activity openPolicy(Activity launcher, int n) {
        // The dialog's text view is found through a title it contains.
        TextView content = Host.find(launcher, "《隐私政策》");
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans promises no order, so the spans are sorted by start offset: index 0 is the
        // first title in the text (the user agreement) and 1 is the privacy policy.
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        spans[n].onClick(content);
        // Returns the activity the tap started.
        return Host.follow(launcher);
    }

    private static String loadedUrl(Activity page) {
        // The web view is the first child of webview_container.
        android.view.ViewGroup box = page.findViewById(R.id.webview_container);
        return shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void firstRunShowsServerTextPoliciesAndAgreeOpensMain() {
        Activity launcher = launch();
        assertNotNull(Host.find(launcher, "欢迎使用本应用"));

        Activity agreement = openPolicy(launcher, 0);
        assertTrue(agreement instanceof UserPrivateActivity);
        assertTrue(Host.top(agreement) instanceof QDWebExplorerFragment);
        assertTrue(Host.texts(agreement).contains("用户服务协议"));
        assertEquals("http://app.example/user_agreement.html", loadedUrl(agreement));
        Activity privacy = openPolicy(launcher, 1);
        assertTrue(Host.texts(privacy).contains("隐私政策"));
        assertEquals("http://app.example/privacy_policy.html", loadedUrl(privacy));

        // "同意" also stands in the text, so the button is tapped by its id
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        // Agreeing clears the first-run flag and finishes the launcher before MainActivity is
        // shown.
        assertFalse(UserUtils.getIsFirstApp());
        assertTrue(launcher.isFinishing());
        assertTrue(Host.follow(launcher) instanceof MainActivity);

        // later starts go straight to the main screen
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertTrue(Host.follow(again) instanceof MainActivity);
    }

    @Test
    public void backBeforeTheTextArrivesShowsNoDialog() {
        // Responses are held so the dialog text is still pending when back is pressed; releasing
        // them afterwards and settling checks that the late reply opens no dialog on the finishing
        // launcher.
        backend.hold(true);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.onBackPressed();
        backend.hold(false);
        Host.settle();
        assertTrue(launcher.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void disagreeFinishesAndAsksAgainNextTime() {
        Activity launcher = launch();
        Host.click(launcher, "不同意");
        assertTrue(launcher.isFinishing());
        // Disagreeing starts no other activity and keeps the flag set, so the next launch shows
        // the dialog again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(UserUtils.getIsFirstApp());
        assertNotNull(Host.find(launch(), "《用户服务协议》"));
    }
}
