// Stand-in for me.jessyan:retrofit-url-manager's RetrofitUrlManager: the shared map of domain names to base URLs.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, String> mDomains = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, domainUrl);
    }
}
