/*
 * Sends form requests through the app's Retrofit PageService and loads images with Glide. request
 * creates the service from the app component on each call and parses the raw response body into
 * the callback's class on an IO thread. It then delivers either the bean or an error code on the
 * main thread. The image helpers differ only in the Glide owner and the request options they
 * apply.
 */
package uni.UNI30FF611.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import uni.UNI30FF611.page.PageService;
import uni.jz.frame.MyApp;

/**
 * Form POSTs through PageService.openOneUrl, and Glide image loading.
 */
public class HttpUtils {
    private static final String IMAGE_HOST = "http://shop.example";

    public static <T> void request(String path, Map<String, String> params, HttpUTilsRequestCallback<T> callback) {
        // subscribeOn puts the call and the Gson parsing on the IO scheduler, so body.string()
        // never runs on the main thread; observeOn moves both callbacks to the main thread.
        MyApp.getInstance().getComponent().serviceCreator().createService(PageService.class)
                .openOneUrl(path, params)
                .map(body -> new Gson().fromJson(body.string(), callback.clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::success, e -> {
                    e.printStackTrace();
                    // An HTTP error status passes its code, for example 500; network failures and
                    // parse errors pass -1.
                    callback.onError(e instanceof HttpException ? ((HttpException) e).code() : -1);
                });
    }

    /** Relative paths are loaded from the image host. */
    public static void into(Fragment fragment, String url, ImageView imageView) {
        // Null and any URL starting with http, including https, pass unchanged. Other strings are
        // appended directly to IMAGE_HOST, so a relative path needs its leading slash.
        Glide.with(fragment).load(url == null || url.startsWith("http") ? url : IMAGE_HOST + url).into(imageView);
    }

    public static void intoNoHttp(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void intoNoHttp(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    public static void intoNoHttpCorner(Context context, Fragment fragment, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // radius is 10 dp converted to px.
        Glide.with(fragment).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(10))))
                .into(imageView);
    }

    public static void intoNoHttpCusCorner(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void intoNoHttpCusCorner(Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    /** Keeps the current picture while loading, so list refreshes do not flash. */
    public static void intoNoRefresh(Fragment fragment, String url, ImageView imageView) {
        // The view's current drawable becomes the placeholder, and dontAnimate skips the
        // cross-fade from it.
        Glide.with(fragment).load(url)
                .apply(new RequestOptions().placeholder(imageView.getDrawable()).dontAnimate())
                .into(imageView);
    }
}
