/*
 * Small screen and app helpers: dp to px conversion, screen width, fit-width image scale, the
 * app's version name and opening the dialer.
 */
package uni.UNI30FF611.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import uni.UNI30FF611.common.Constants;

public class DisplayUtil {
    public static int dip2px(float dp) {
        // Uses the system display density and rounds by adding 0.5 before truncating: 10 dp at
        // density 2.75 is 27.5, giving 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Scale at which the bitmap fills the screen width. */
    public static float getFitWidthScale(Activity activity, Bitmap bitmap) {
        // A 540 px wide bitmap on a 1080 px wide screen gives 2.0.
        return getMobileWidth(activity) / (float) bitmap.getWidth();
    }

    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string comes back if the package lookup fails.
            return "";
        }
    }

    /** Opens the dialer with the service number. */
    public static void callwe(Activity activity) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.WE_MOBILE)));
    }
}
