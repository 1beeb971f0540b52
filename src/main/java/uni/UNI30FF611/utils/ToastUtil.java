/*
 * Shows a short toast through the application context, so no screen needs to be passed in.
 */
package uni.UNI30FF611.utils;

import android.widget.Toast;

import uni.jz.frame.MyApp;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
