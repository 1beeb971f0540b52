/*
 * Tests of the update check on start. A server version newer than the app shows an update dialog,
 * and the download runs to 100%. The app then asks for leave to install packages and hands the
 * saved file to the installer through a FileProvider content URI. The same or an older version, or
 * a declined update, leads to nothing.
 */
package uni.UNI30FF611.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;

public class AppUpdateTest extends AppTestBase {

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        backend.setVersion("1.0.10");
        Activity activity = startApp();
        assertNotNull(Host.find(activity, "发现新版本 1.0.10"));
        assertNotNull(Host.find(activity, "新版本1.0.10"));
        Host.click(activity, "立即升级");
        // Progress is read from the download dialog's text, which reads 100% once the file is
        // complete; by then the dialog is closed.
        assertEquals("正在下载 100%", progress());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // the installer may not take packages from this app yet: the app asks for the setting first
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The settings request names this package through a package: URI.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:uni.UNI30FF611", settings.getDataString());
        // Permission is granted before the result is delivered, so the app goes on to the install
        // step.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Host.settle();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The file is offered as a content URI from this app's FileProvider, with read permission
        // granted so the installer can open it.
        assertEquals("content", apk.getScheme());
        assertEquals("uni.UNI30FF611.fileprovider", apk.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(activity.getExternalFilesDir(null), "update.apk");
        // 100 * 1024 = 102400 bytes, all written to update.apk in the app's external files dir and
        // starting with the version text the backend serves.
        assertEquals(100 * 1024, file.length());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("app 1.0.10"));
    }

    @Test
    public void sameOrOlderVersionOrADeclinedUpdateDoesNothing() {
        // 1.0.0 counts as the same version and 0.9.9 as older; neither shows the dialog.
        backend.setVersion("1.0.0");
        Activity activity = startApp();
        assertNull(Host.find(activity, "发现新版本"));
        backend.setVersion("0.9.9");
        activity = startApp();
        assertNull(Host.find(activity, "发现新版本"));

        backend.setVersion("1.1");
        activity = startApp();
        // Declining starts nothing, and the next start with the same server version also stays
        // silent.
        Host.click(activity, "暂不升级");
        assertNull(Host.find(activity, "发现新版本"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity = startApp();
        assertNull(Host.find(activity, "发现新版本"));
    }

    /**
     * The progress text is the first child of the dialog's content view.
     */
    private static String progress() {
        return ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
