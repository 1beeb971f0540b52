// Stand-in for com.zhy:okhttputils's StringCallback: receives a request's body text, or its failure, on the main
// thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
