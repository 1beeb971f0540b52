package uni.UNI30FF611.utils;

import android.util.Log;

/**
 * Callback of HttpUtils.request: success gets the whole parsed bean whatever its code; onError a failed call.
 */
public abstract class HttpUTilsRequestCallback<T> {
    final Class<T> clazz;

    public HttpUTilsRequestCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void success(T t);

    public void onError(int code) {
        Log.e("HttpUtils", "request failed, code=" + code);
    }
}
