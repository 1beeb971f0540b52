package uni.UNI30FF611.page.customerservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;

/**
 * 网页界面：标题取参数 EXTRA_TITLE，有 EXTRA_URL 时加载该地址；子类可用 loadData 显示 HTML 内容
 */
public class QDWebExplorerFragment extends BaseLazyFragment {
    @BindView(R.id.topbar)
    protected QMUITopBarLayout mTopBarLayout;
    @BindView(R.id.webview_container)
    QMUIWebViewContainer mWebViewContainer;

    protected String mTitle;
    private QMUIWebView mWebView;

    @Override
    protected int provideLayout() {
        return R.layout.fragment_web_explorer;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View rootview) {
        String url = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("EXTRA_TITLE");
            url = arguments.getString("EXTRA_URL");
        }
        mTopBarLayout.addLeftBackImageButton().setOnClickListener(v -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBack();
            }
        });
        if (mTitle != null) mTopBarLayout.setTitle(mTitle);
        mWebView = new QMUIWebView(getContext());
        mWebViewContainer.addWebView(mWebView, false);
        configWebView(mWebViewContainer, mWebView);
        if (!TextUtils.isEmpty(url)) mWebView.loadUrl(url);
    }

    protected void configWebView(QMUIWebViewContainer webViewContainer, QMUIWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本界面打开
        webView.setWebViewClient(new QMUIWebViewClient(false, false));
    }

    /**
     * 按宽视口铺满屏幕，scale 为初始缩放百分比
     */
    protected void settingAuto(int scale) {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        mWebView.setInitialScale(scale);
    }

    protected void loadData(String html) {
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onLazyLoadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebViewContainer != null) mWebViewContainer.destroy();
        mWebView = null;
    }
}
