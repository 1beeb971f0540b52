package uni.UNI30FF611.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the saved login token ("" when logged out) as the "token" header of every request.
 */
public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("token", UserUtils.getToken()).build());
    }
}
