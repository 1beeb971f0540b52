package uni.UNI30FF611;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.host.Host;
import uni.UNI30FF611.base.LauncherActivity;
import uni.UNI30FF611.utils.UserUtils;

/** Runs the app from its start against the backend stand-in, with the first-run consent already given. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public abstract class AppTestBase {
    protected BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start().useAsProxy();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launches the app as a phone would and returns the activity it settles on. */
    protected Activity startApp() {
        UserUtils.setIsFirstApp(false);
        return Host.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    /** Switches the home screen to a tab: 0 home, 1 products, 2 cart, 3 mine. */
    protected void tab(Activity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
        Host.settle();
    }

    /** Goes back one page, as the back key does. */
    protected static void back(Activity activity) {
        activity.onBackPressed();
        Host.settle();
    }

    /** Checks that the pages of a closed screen went with it: none of this type is left in the activity. */
    protected static void assertNoneLeft(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            assertFalse(type.getSimpleName() + " left in the activity", type.isInstance(f));
    }

    /** Starts the app and logs in through Mine and the login page. */
    protected Activity startLoggedIn(String mobile, String password) {
        Activity activity = startApp();
        tab(activity, 3);
        Host.click(activity, "登录");
        ((EditText) activity.findViewById(R.id.edi_account)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edi_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        Host.settle();
        return activity;
    }
}
