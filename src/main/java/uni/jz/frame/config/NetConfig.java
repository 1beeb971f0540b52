/*
 * Network settings filled in through the nested Builder and read when Retrofit is built: the base
 * address parts, one timeout value with its unit, and an ordered interceptor list.
 */
package uni.jz.frame.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

/**
 * Network settings for Retrofit: base address (schemes + url + port), timeout and interceptors.
 */
public class NetConfig {
    private String url;
    private String schemes;
    private int port;
    private long timeout;
    private TimeUnit unit;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public String getBaseUrl() {
        return schemes + url + ":" + port + "/";
    }

    public long getTimeout() {
        return timeout;
    }

    public TimeUnit getUnit() {
        return unit;
    }

    public List<Interceptor> getInterceptors() {
        // The field's own list is returned, so a caller's additions reach any client built
        // afterwards.
        return interceptors;
    }

    public static class Builder {
        private final NetConfig config = new NetConfig();

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setSchmes(String schemes) {
            config.schemes = schemes;
            return this;
        }

        public Builder setPort(int port) {
            config.port = port;
            return this;
        }

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setUnit(TimeUnit unit) {
            config.unit = unit;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            config.interceptors.add(interceptor);
            return this;
        }

        /**
         * Returns the same instance every time, so builder calls made after build still change
         * that config.
         */
        public NetConfig build() {
            return config;
        }
    }
}
