/*
 * Placeholder fragment marked deprecated: it inflates businesslist_layout and leaves every
 * lifecycle hook empty.
 */
package uni.UNI30FF611.page.edipassword;

import android.view.View;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;

@Deprecated
public class EdiPasswordFragment extends BaseLazyFragment {
    @Override
    protected int provideLayout() {
        return R.layout.businesslist_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onLazyLoadData() {

    }
}
