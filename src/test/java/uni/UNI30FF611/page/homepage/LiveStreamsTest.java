/*
 * Checks that tapping a live stream in the list starts a VIEW intent for that stream's page, and
 * that each row hands over its own URL.
 */
package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;

public class LiveStreamsTest extends AppTestBase {

    @Test
    public void listHandsTheStreamToAnotherApp() {
        Activity activity = startApp();
        Host.click(activity, "现场直播");
        assertNotNull(Host.find(activity, "防爆产品选型直播"));
        // Computed in the default time zone for the same reason as any date rendered from a
        // timestamp.
        assertNotNull(Host.find(activity, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700200000000L))));
        Host.click(activity, "绿电智能应用分享");
        // The stream is not played in the app; the next activity started is the handoff to another
        // app.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.example/live/2.html", view.getDataString());
        Host.click(activity, "防爆产品选型直播");
        assertEquals("http://app.example/live/1.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
