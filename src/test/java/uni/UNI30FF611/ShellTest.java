/*
 * Robolectric tests for the app shell. A start ends on MainActivity with HomeMainFragment on top,
 * and each of the four tabs shows only its own marker text. A product page's business button goes
 * back to the home tab. The start video plays once; closing it shows a home button that replays
 * it.
 */
package uni.UNI30FF611;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import standin.host.Host;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.home.HomeMainFragment;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;

public class ShellTest extends AppTestBase {

    @Test
    public void startReachesHomeAndEachTabShowsItsScreen() {
        Activity activity = startApp();
        assertTrue(activity instanceof MainActivity);
        assertTrue(Host.top(activity) instanceof HomeMainFragment);
        // Marker texts are indexed like the tabs: 0 home notice, 1 products' merchant, 2 cart
        // checkout, 3 mine's order list.
        String[] marks = {"公告", "商家", "去结算", "全部订单"};
        // Counting down from 3 makes the first switch leave the home tab that the start opened.
        for (int i = 3; i >= 0; i--) {
            tab(activity, i);
            assertNotNull(marks[i], Host.find(activity, marks[i]));
            // The other three markers must be absent, so a page's content shows only while its tab
            // is selected.
            for (int j = 0; j < 4; j++)
                if (j != i) assertTrue(marks[j], Host.find(activity, marks[j]) == null);
        }
    }

    @Test
    public void businessButtonOnAProductBringsTheHomeTab() {
        // Logged in, since a product tap while logged out opens the login page, as HomeTest
        // checks.
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 1);
        Host.click(activity, "LED防爆灯");
        assertTrue(Host.top(activity) instanceof ProductInfoFragment);
        Host.click(activity, "业务");
        assertTrue(Host.top(activity) instanceof HomeMainFragment);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertNotNull(Host.find(activity, "公告"));
    }

    @Test
    public void startPlaysTheVideoOnceThenTheHomeButtonReplaysIt() {
        JTAPPlication.isshowVideo = false; // a fresh process
        Activity activity = startApp();
        View floating = activity.findViewById(R.id.ll_player), button = activity.findViewById(R.id.bt_isshowvideo);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.player));
        assertEquals(View.VISIBLE, floating.getVisibility());
        // On start the floating player plays SPLASH_VIDEO and the replay button is hidden.
        assertEquals(Constants.SPLASH_VIDEO, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, button.getVisibility());

        // Closing hides the player, stops the video and shows the replay button; tapping that
        // button reverses all three.
        activity.findViewById(R.id.bt_player_close).performClick();
        Host.settle();
        assertEquals(View.GONE, floating.getVisibility());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Host.settle();
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, button.getVisibility());
    }
}
