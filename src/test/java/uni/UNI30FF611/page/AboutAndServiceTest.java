/*
 * Follows two entries on tab 3 of the app. The about page must show version 1.0.0, and its call
 * button must start a dial intent for Constants.WE_MOBILE. The online service entry must open
 * CSFragment, and its WebView must have last loaded Constants.CSH5. webView finds that WebView by
 * walking the fragment's view tree depth first.
 */
package uni.UNI30FF611.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.customerservice.CSFragment;

public class AboutAndServiceTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndDials() {
        Activity activity = startApp();
        tab(activity, 3);
        Host.click(activity, "关于我们");
        assertTrue(Host.top(activity) instanceof AboutFragment);
        assertNotNull(Host.find(activity, "版本号：1.0.0"));
        Host.top(activity).getView().findViewById(R.id.bt_call).performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // click produced is read back here.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected URI is built from the same constant, so changing the number in Constants
        // needs no change here.
        assertEquals("tel:" + Constants.WE_MOBILE, dial.getDataString());
    }

    @Test
    public void customerServiceOpensTheServicePage() {
        Activity activity = startApp();
        tab(activity, 3);
        Host.click(activity, "在线客服");
        assertTrue(Host.top(activity) instanceof CSFragment);
        // getLastLoadedUrl is Robolectric's record of the last loadUrl call; the WebView is
        // searched for because the fragment's root view may wrap it.
        assertEquals(Constants.CSH5, shadowOf(webView(Host.top(activity).getView())).getLastLoadedUrl());
    }

    /**
     * Depth first with children in index order; returns the first WebView met, or null when the
     * subtree holds none.
     */
    private static WebView webView(View v) {
        // WebView is itself a ViewGroup, so this check has to come before the ViewGroup branch, or
        // the walk would descend into the WebView's own children.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
