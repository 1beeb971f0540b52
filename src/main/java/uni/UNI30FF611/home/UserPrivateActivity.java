/*
 * Shows one of two web documents in a QDWebExplorerFragment, chosen by the integer intent extra
 * "type", and passes the title and address in the fragment's arguments.
 */
package uni.UNI30FF611.home;

import android.os.Bundle;

import uni.UNI30FF611.base.BaseFragmentActivity;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;

/**
 * 显示 用户条款/ 隐私条款 的界面
 * 通过传递intent 的数据来判断显示哪种
 */

public class UserPrivateActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so the user agreement is shown unless type 1 is sent.
        int type = getIntent().getIntExtra("type", 0);
        QDWebExplorerFragment webFragment = new QDWebExplorerFragment();
        Bundle bundle = new Bundle();
        // Any value other than 0 or 1 leaves the bundle empty, so the fragment receives neither
        // title nor address.
        if (type == 0) {
            bundle.putString("EXTRA_TITLE", "用户服务协议");
            bundle.putString("EXTRA_URL", Constants.USER_AGREEMENT_URL);
        } else if (type == 1) {
            bundle.putString("EXTRA_TITLE", "隐私政策");
            bundle.putString("EXTRA_URL", Constants.PRIVACY_POLICY_URL);
        }
        // Arguments are attached before startFragment so the fragment can read them when it is
        // created.
        webFragment.setArguments(bundle);
        startFragment(webFragment);
    }
}
