/*
 * Covers the info pages that show one large image and the list of images. It checks that images
 * load and the loading dialog closes, including when the load fails or the list is empty. It also
 * checks that leaving the page while its image is still loading raises no exception on any thread.
 * Info pages are opened by index through a fragment built with an "index" argument, pushed onto
 * the current top fragment. Image loads finish off the main thread, so checks poll with a
 * wall-clock limit of ten seconds.
 */
package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.arch.QMUIFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class InfoImagesTest extends AppTestBase {

    @Test
    public void agentAndGreenPowerImagesLoadAndTheDialogCloses() {
        Activity activity = startApp();
        Host.click(activity, "代理推广");
        // The helper waits for the image and then checks that the loading text is gone.
        assertImageShown(activity);
        activity.onBackPressed();
        Host.settle();
        // index 2 (green power) has no opener in the app; started as the home tile starts index 3
        ((QMUIFragment) Host.top(activity)).startFragment(info(2));
        Host.settle();
        assertImageShown(activity);
        // an index with no image: the failed load closes the dialog too
        activity.onBackPressed();
        Host.settle();
        ((QMUIFragment) Host.top(activity)).startFragment(info(5));
        Host.settle();
        // Settles repeatedly until the loading text disappears or ten seconds pass; the assertion
        // after the loop reports which happened.
        for (long end = System.currentTimeMillis() + 10000; Host.find(activity, "加载中") != null && System.currentTimeMillis() < end; ) Host.settle();
        assertNull(Host.find(activity, "加载中"));
    }

    @Test
    public void leavingWhileTheImageLoadsIsNoCrash() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread are collected instead of ending the run. The previous handler
        // is put back in finally so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Activity activity = startApp();
            Host.click(activity, "防爆资质");
            // Hold is turned on before the page opens and off only after it has been left, so the
            // image request is still pending when the fragment goes away.
            backend.hold(true);
            ((QMUIFragment) Host.top(activity)).startFragment(info(3));
            ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
            activity.onBackPressed();
            // Advances the main looper by one simulated second, so the back navigation finishes
            // without waiting for the held request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(Host.top(activity) instanceof QualificationsListFragment);
            backend.hold(false);
            for (int i = 0; i < 3; i++) Host.settle();
            // Comparing with an empty list makes a failure print the collected exceptions.
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Builds the info page for an image index. The page reads the index from its arguments.
     */
    private static FBInfoFragment info(int index) {
        FBInfoFragment info = new FBInfoFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        info.setArguments(args);
        return info;
    }

    @Test
    public void greenPowerListShowsEachImageAndClosesTheDialogWhenEmpty() {
        Activity activity = startApp();
        tab(activity, 3);
        Host.click(activity, "绿电智能");
        RecyclerView rows = ((EasyRecyclerView) Host.top(activity).getView().findViewById(R.id.ry_imgs)).getRecyclerView();
        // The list holds three rows from the backend's image list.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Only rows currently attached as children are checked, and each must already have a
        // drawable.
        for (int i = 0; i < rows.getChildCount(); i++)
            assertTrue(((ImageView) rows.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable() != null);
        assertNull(Host.find(activity, "加载中"));

        // Called with no paths, so the list reopens empty and must still close its loading dialog.
        backend.setLvdian();
        activity.onBackPressed();
        Host.settle();
        Host.click(activity, "绿电智能");
        assertEquals(0, ((EasyRecyclerView) Host.top(activity).getView().findViewById(R.id.ry_imgs)).getRecyclerView().getAdapter().getItemCount());
        assertNull(Host.find(activity, "加载中"));

        // One path that leads to no image: the failed load must not leave the dialog open.
        backend.setLvdian("/static/images/none");
        activity.onBackPressed();
        Host.settle();
        Host.click(activity, "绿电智能");
        assertNull(Host.find(activity, "加载中"));
    }

    private static void assertImageShown(Activity activity) {
        assertTrue(Host.top(activity) instanceof FBInfoFragment);
        SubsamplingScaleImageView image = Host.top(activity).getView().findViewById(R.id.iv_info);
        // Same bounded polling as the failure case, waiting here for the view to receive an image.
        for (long end = System.currentTimeMillis() + 10000; !image.hasImage() && System.currentTimeMillis() < end; ) Host.settle();
        assertTrue(image.hasImage());
        assertNull(Host.find(activity, "加载中"));
    }
}
