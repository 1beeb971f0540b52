// Stand-in for com.hjq:toast's ToastUtils: short toasts shown on the main thread from anywhere once init is called.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        HANDLER.post(() -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show());
    }
}
