/*
 * Checks that the consent dialog's link colour follows the system's day and night setting. uiMode
 * imitates the system by sending a changed configuration to the Application, and linkColor reads
 * the colour the first link span would draw with. The test records the day colour first, switches
 * to night and expects skin 2 with a fixed colour, then switches back and expects skin 1 with the
 * recorded colour. A second day switch must leave the skin unchanged.
 */
package uni.UNI30FF611.mannger;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.base.LauncherActivity;

public class SkinTest extends AppTestBase {

    /** The system's part: the phone switches between day and night mode. */
    private static void uiMode(Activity a, int night) {
        // Works on a copy, so the resources' own configuration object is not edited before the
        // change is announced.
        Configuration config = new Configuration(a.getApplication().getResources().getConfiguration());
        // Clears only the night bits and ORs in the requested value, so the UI mode type bits
        // survive; a normal-type day configuration given UI_MODE_NIGHT_YES becomes normal type
        // with night yes.
        config.uiMode = night | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        // The change goes to the Application rather than the activity, so whatever re-skins the
        // open dialog must react at application level.
        a.getApplication().onConfigurationChanged(config);
    }

    /** The colour the consent dialog draws its links in. */
    private static int linkColor(Activity launcher) {
        Spanned text = (Spanned) Host.find(launcher, "《隐私政策》").getText();
        TextPaint paint = new TextPaint();
        // Only the first ClickableSpan is read, and the text must hold at least one or index 0
        // throws; updateDrawState writes the span's colour into the fresh paint, which reads the
        // colour without drawing anything.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].updateDrawState(paint);
        return paint.getColor();
    }

    @Test
    public void nightModeRecoloursTheConsentLinksAndDayBringsThemBack() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Host.settle();
        // The day colour is recorded rather than hard-coded, so the last colour check only asks
        // that day mode restores whatever it was.
        int day = linkColor(launcher);
        uiMode(launcher, Configuration.UI_MODE_NIGHT_YES);
        assertEquals(2, QDSkinManager.getCurrentSkin());
        assertEquals(0xFF6CB4FF, linkColor(launcher));
        uiMode(launcher, Configuration.UI_MODE_NIGHT_NO);
        assertEquals(1, QDSkinManager.getCurrentSkin());
        assertEquals(day, linkColor(launcher));
        // Asking for day while already in day must keep skin 1, so repeating a mode does not
        // toggle the skin.
        uiMode(launcher, Configuration.UI_MODE_NIGHT_NO);
        assertEquals(1, QDSkinManager.getCurrentSkin());
    }
}
