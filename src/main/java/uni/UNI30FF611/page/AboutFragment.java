/*
 * Shows the about screen. The top bar's back button pops this fragment, and a label shows the app
 * version that DisplayUtil reports. A button hands the tap to DisplayUtil.callwe. Nothing is
 * loaded lazily, so initView holds all of the setup.
 */
package uni.UNI30FF611.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.utils.DisplayUtil;

public class AboutFragment extends BaseLazyFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.bt_call)
            TextView btcall;
    @Override
    protected int provideLayout() {
        return R.layout.fragment_about_we;
    }

    @Override
    protected void initDagger() {

    }

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("关于我们");
    }


    @Override
    protected void initView(View view) {
        initTopbar();
        // The label is the fixed prefix plus the version string that DisplayUtil returns for the
        // host activity.
        tv_version.setText("版本号："+DisplayUtil.getVersionName(getActivity()));

        btcall.setOnClickListener(v -> {
            DisplayUtil.callwe(getActivity());
        });
    }

    @Override
    public void onLazyLoadData() {

    }

}
