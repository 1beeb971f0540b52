/*
 * Drives the device network setup page against an AirKissDevice started in the same test. open()
 * makes the phone report a connected Wi-Fi network, opens the page from tab 3 and answers its
 * location permission request as granted. await() polls toasts until a success or timeout message
 * appears or 40 s pass. Settings are passed through system properties, and clearSettings removes
 * them after each test. The first test checks the device receives SSID and password and that the
 * scan receiver is dropped on leaving. The second checks that a short timeout is reported when no
 * device answers.
 */
package uni.UNI30FF611.page.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.device.AirKissDevice;
import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class AirKissTest extends AppTestBase {

    @After
    public void clearSettings() {
        // System properties are process-wide; without clearing them, the 1500 ms timeout would
        // carry into later tests.
        System.clearProperty("airkiss.host");
        System.clearProperty("airkiss.timeout");
    }

    @Test
    public void deviceReceivesTheNetworkAndConfirms() {
        AirKissDevice device = AirKissDevice.start();
        try {
            Activity activity = open("Lab 5G");
            EditText ssid = activity.findViewById(R.id.edi_ssid);
            assertEquals("Lab 5G", ssid.getText().toString());
            // The SSID comes from the current connection and the field is locked.
            assertFalse(ssid.isEnabled());
            // While the page is open a receiver for scan results must be registered; after leaving
            // it must be gone, which the check after going back confirms.
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());

            Host.click(activity, "开始配网");
            // With no password the page refuses to start and shows this English message.
            assertEquals("Please input ssid and password.", ShadowToast.getTextOfLatestToast());

            ((EditText) activity.findViewById(R.id.edi_pwd)).setText("k9 x");
            Host.click(activity, "开始配网");
            assertEquals("配网成功", await());
            // The device must decode the same SSID and the password including its space.
            assertEquals("Lab 5G", device.ssid());
            assertEquals("k9 x", device.password());
            // The progress text is removed once a result arrives.
            assertNull(Host.find(activity, "connecting"));

            activity.onBackPressed();
            Host.settle();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
        } finally {
            device.stop();
        }
    }

    @Test
    public void noDeviceAnsweringTimesOut() {
        // Shortens the wait to 1.5 s; no device is started in this test, so nothing answers.
        System.setProperty("airkiss.timeout", "1500");
        Activity activity = open("Office");
        ((EditText) activity.findViewById(R.id.edi_pwd)).setText("12345678");
        Host.click(activity, "开始配网");
        assertEquals("配网超时", await());
        assertNull(Host.find(activity, "connecting"));
    }

    /** Wi-Fi connected to the network, the app opened at 设备配网, location allowed (the system's part). */
    private Activity open(String ssid) {
        // Points the setup at the loopback address for this test.
        System.setProperty("airkiss.host", "127.0.0.1");
        Context app = RuntimeEnvironment.getApplication();
        // The page reads the network state, so Wi-Fi has to be reported connected before it opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Activity activity = startApp();
        tab(activity, 3);
        Host.click(activity, "设备配网");
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The request code comes from the page's own last permission request, so the granted
        // result is matched to it.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Host.settle();
        return activity;
    }

    /** Waits (at most 40 s) for the fragment's result message. */
    private static String await() {
        // The deadline is wall-clock time, and the loop also stops as soon as either result
        // message is the latest toast.
        long end = System.currentTimeMillis() + 40000;
        String text = null;
        while (System.currentTimeMillis() < end && !"配网成功".equals(text) && !"配网超时".equals(text)) {
            Host.settle();
            text = ShadowToast.getTextOfLatestToast();
        }
        // May be another toast or null if neither result arrived in time, so the caller's
        // assertEquals shows what was last seen.
        return text;
    }
}
