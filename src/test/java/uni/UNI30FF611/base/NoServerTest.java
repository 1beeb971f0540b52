/*
 * Network checks run without the test backend. With HTTP sent to a port nobody listens on, the
 * launcher stays put and shows no consent dialog. The OkHttp client built from the app's own
 * NetConfig uses a one-minute timeout for connect, read and write.
 */
package uni.UNI30FF611.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import okhttp3.OkHttpClient;
import standin.host.Host;
import uni.UNI30FF611.JTAPPlication;
import uni.jz.frame.dagger.module.MyAppModule;

@RunWith(RobolectricTestRunner.class)
public class NoServerTest {

    @Test
    public void firstRunWithoutServerShowsNoConsentDialog() throws Exception {
        int closedPort;
        // Port 0 picks a free port; closing the socket right away leaves it unbound, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The system proxy properties steer HTTP to that port; the finally block removes them so
        // later tests connect normally.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            Activity activity = Host.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
            assertTrue(activity instanceof LauncherActivity);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void aStalledRequestGivesUpAfterAMinute() {
        // provideRetrofit is called directly with the application's initNetConfig; callFactory is
        // the client passed to the Retrofit builder.
        OkHttpClient client = (OkHttpClient) MyAppModule.provideRetrofit(JTAPPlication.getInstance().initNetConfig()).callFactory();
        assertEquals(60000, client.connectTimeoutMillis());
        assertEquals(60000, client.readTimeoutMillis());
        assertEquals(60000, client.writeTimeoutMillis());
    }
}
