/*
 * Shows one knowledge article in the web view inherited from QDWebExplorerFragment. The id passed
 * by KnowledgeFragment is sent to /api/index/fangbaoxiangqing, and the returned content string is
 * loaded into the page.
 */
package uni.UNI30FF611.page.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

import java.util.HashMap;
import java.util.Map;

import uni.UNI30FF611.bean.KnowLedgeInfo;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class KnowledgeInfoFragment extends QDWebExplorerFragment {


    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);

        Bundle arguments = getArguments();
        // Without arguments no request is made.
        if (arguments != null) {
            String id = arguments.getString("id");
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            HttpUtils.request("/api/index/fangbaoxiangqing", params, new HttpUTilsRequestCallback<KnowLedgeInfo>(KnowLedgeInfo.class) {
                @Override
                public void success(KnowLedgeInfo knowLedgeInfo) {
                    // A response with no data object leaves the page unloaded instead of failing
                    // on data.content.
                    if (knowLedgeInfo.data != null) {
                        loadData(knowLedgeInfo.data.content);
                    }
                }
            });
        }
    }


    @Override
    protected void configWebView(QMUIWebViewContainer webViewContainer, QMUIWebView webView) {
        super.configWebView(webViewContainer, webView);
        // Runs after the parent's configuration, so settingAuto(280) is applied on top of it.
        settingAuto(280);
    }


}
