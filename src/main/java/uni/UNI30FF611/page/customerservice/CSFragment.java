/*
 * Web screen preset with the customer service title and the Constants.CSH5 address.
 */
package uni.UNI30FF611.page.customerservice;

import android.os.Bundle;

import uni.UNI30FF611.common.Constants;

/**
 * 在线客服：在网页界面中打开客服 H5 页面
 */
public class CSFragment extends QDWebExplorerFragment {

    public CSFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", "在线客服");
        // These keys must match the ones read in QDWebExplorerFragment.initView.
        bundle.putString("EXTRA_URL", Constants.CSH5);
        setArguments(bundle);
    }
}
