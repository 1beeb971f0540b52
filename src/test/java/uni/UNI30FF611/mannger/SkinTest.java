package uni.UNI30FF611.mannger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.TypedValue;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import org.junit.Test;

import uni.UNI30FF611.JobTestBase;
import uni.UNI30FF611.R;

public class SkinTest extends JobTestBase {

    /** The system's part: the phone switches between day and night mode. */
    private static void uiMode(Activity a, int night) {
        Configuration config = new Configuration(a.getApplication().getResources().getConfiguration());
        config.uiMode = night | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        a.getApplication().onConfigurationChanged(config);
    }

    /** The span colour in the theme of a skin. */
    private static int spanColor(Activity a, int skin) {
        TypedValue value = new TypedValue();
        QMUISkinManager.defaultInstance(a).getTheme(skin).resolveAttribute(R.attr.app_skin_span_normal_text_color, value, true);
        return value.data;
    }

    @Test
    public void nightModeSwitchesToSkin2AndDayBackTo1() {
        Activity a = startApp();
        uiMode(a, Configuration.UI_MODE_NIGHT_YES);
        assertEquals(2, QDSkinManager.getCurrentSkin());
        assertEquals(0xFF6CB4FF, spanColor(a, QDSkinManager.getCurrentSkin()));
        uiMode(a, Configuration.UI_MODE_NIGHT_NO);
        assertEquals(1, QDSkinManager.getCurrentSkin());
        assertNotEquals(0xFF6CB4FF, spanColor(a, QDSkinManager.getCurrentSkin()));
        uiMode(a, Configuration.UI_MODE_NIGHT_NO);
        assertEquals(1, QDSkinManager.getCurrentSkin());
    }
}
