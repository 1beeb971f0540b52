/*
 * Fetches one bidding detail record over HTTP, using the id from the fragment arguments, and shows
 * it in the inherited web page. onViewCreated builds the request URL from that id. The async
 * callback then parses a JSON envelope of code, msg and data, sets the title and loads the data's
 * content HTML. A failed request, a non-200 code, a missing data object or empty content each
 * shows a toast, while malformed JSON is only logged.
 */
package uni.UNI30FF611.page.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;
import uni.UNI30FF611.utils.ToastUtil;

public class BiddingDetailFragment extends QDWebExplorerFragment {

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);

        Bundle bundle = getArguments();
        // Without arguments no request is made, and the page stays as the parent set it up.
        if (bundle!= null){
            // A missing id defaults to an empty string, so the URL ends in "/detail/" rather than
            // "null".
            String detailId = bundle.getString(Constants.BIDD_DETAIL_CONTENT_ID,"");
            String url = "http://203.0.113.1:9000/fangbao/bid/detail/"+detailId;

            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showShortToast("服务器异常 "+e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // optInt yields 0 when "code" is absent or not numeric, so such a
                                // reply takes the failure branch and shows code=0.
                                int code = obj.optInt("code");
                                String msg = obj.optString("msg");
                                if (code == 200){
                                    JSONObject data = obj.optJSONObject("data");
                                    // Covers a missing "data" key as well as one that is not a
                                    // JSON object.
                                    if (data == null){
                                        ToastUtil.showShortToast("请求数据不存在！");
                                        return;
                                    }
                                    String title = data.optString("title");
                                    String html = data.optString("content");
                                    // optString gives an empty string for a missing title, and the
                                    // title is applied even when the content check below then
                                    // fails.
                                    mTitle = title;
                                    mTopBarLayout.setTitle(title);
                                    if (!TextUtils.isEmpty(html)){
                                        loadData(html);
                                    }else{
                                        ToastUtil.showShortToast("内容不存在");
                                    }
                                }else{
                                    ToastUtil.showShortToast("请求失败，code="+code
                                            +" ,msg="+msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    @Override
    protected void configWebView(QMUIWebViewContainer webViewContainer, QMUIWebView webView) {
        super.configWebView(webViewContainer,webView);
        settingAuto(280);
    }

}
