package uni.jz.frame.config.service;

import androidx.annotation.NonNull;

/**
 * Callers get Retrofit service proxies without holding Retrofit themselves.
 */
public interface IServiceCreator {
    /**
     * 创建service实例
     *
     * @param tClass service接口类型
     * @return service实例
     */
    @NonNull
    <T> T createService(Class<T> tClass);
}
