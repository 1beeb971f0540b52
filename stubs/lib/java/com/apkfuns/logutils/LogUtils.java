// Stand-in for com.apkfuns.logutils's LogUtils: debug logging of any object to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : message + " " + Arrays.deepToString(args));
    }
}
