/*
 * Shows the user's withdrawable earnings and two tabbed pages of records, and lets the user open a
 * withdrawal form. initView wires the back and withdraw buttons and builds the pages before the
 * tabs that use their adapter. It then fetches the balance through ketixian into shouyi, which the
 * withdraw check reads. After a withdrawal result it reloads the balance, switches to the second
 * tab and refreshes that page. Arguments with type 1 also jump to the second tab and move its list
 * to an id.
 */
package uni.UNI30FF611.page.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.UserInfoBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class ProfitFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.tab1)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    QMUIViewPager mContentViewPager;
    private ProfitApapter mPagerAdapter;
    private ArrayList<Fragment> mPages;
    private ProfitListFragment profitListFragment;
    private WithdrawaApplyFragment withdrawaApplyFragment;
    private ArrayList<String> titles;
    @BindView(R.id.bt_withdrawa)
    Button bt_withdrawa;
    @BindView(R.id.tv_mon)
    TextView tv_mon;
    private FragmentManager childFragmentManager;
    private String shouyi = "";

    @Override
    public void onLazyLoadData() {

    }

    @Override
    protected int provideLayout() {
        return R.layout.profit_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {
        // Titles are added in page order, so index 0 names the first page and index 1 names the
        // page held in profitListFragment.
        titles = new ArrayList<>();
        titles.add("收益记录");
        titles.add("提现记录");
        iv_back.setOnClickListener(v -> {
            onBack();
        });

        bt_withdrawa.setOnClickListener(v -> {
            // Blocks the form while the balance is unknown or zero, for example shouyi "" or
            // "0.00"; any other number, such as "12.50", passes.
            if (StringUtils.isEmpty(shouyi)) {
                showMessage("可提现金额不能为0.00");
                return;
            } else {
                if (Double.parseDouble(shouyi) == 0) {
                    showMessage("可提现金额不能为0.00");
                    return;
                }
            }
            withdrawaApplyFragment = new WithdrawaApplyFragment();
            // The 500 ms delay runs after the result arrives; the null checks cover a tab segment
            // or list that is already gone by then.
            withdrawaApplyFragment.setListener(result -> mTabSegment.postDelayed(() -> {
                        ketixian();
                        if (null != mTabSegment) mTabSegment.selectTab(1);
                        if (null != profitListFragment) {
                            profitListFragment.refresh();
                        }
                    }
                    , 500));
            Bundle bundle1 = new Bundle();
            withdrawaApplyFragment.setArguments(bundle1);
            startFragment(withdrawaApplyFragment);
        });
        initPagers();
        initTabAndPager();
        ketixian();
        // getInt returns 0 for a missing key, so only an explicit type of 1 triggers the jump, and
        // a missing id arrives as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("type");
            int id = bundle.getInt("id");
            if (type == 1) {
                // Selecting the tab and moving the list run 300 ms later, after initView has
                // returned.
                mTabSegment.postDelayed(
                        () -> {
                            mTabSegment.selectTab(1);
                            if(profitListFragment!=null)
                            profitListFragment.movePosition(id);
                        },300);

            }
        }
    }

    @Override
    public void onBack() {
        super.onBack();
    }

    private void ketixian() {
        HttpUtils.request("/api/user/info", new HashMap<>(),
                new HttpUTilsRequestCallback<UserInfoBean>(UserInfoBean.class) {
                    @Override
                    public void success(UserInfoBean bean) {
                        LogUtils.d(">>>>>>>> userinfo:  " + (bean.data == null ? null : bean.data.shouyi));
                        // Any exception during handling, such as one from a null data object, is
                        // printed and swallowed, leaving the previous balance on screen.
                        try {
                            // Only code 1 counts as success; otherwise the server's msg is shown
                            // as a toast.
                            if (bean.code == 1) {
                                UserInfoBean.DataDTO data = bean.data;
                                shouyi = data.shouyi;
                                tv_mon.setText("¥ " + shouyi);
                            } else {
                                ToastUtil.showShortToast(bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The inherited listener, if set, is told of the close with an empty Bundle.
        if (null != listener) {
            listener.back(new Bundle());
        }
        mPages = null;
        titles = null;
    }

    private void initPagers() {
        mPages = new ArrayList<>();
        // The first page gets no arguments. The second is kept in profitListFragment with isProfit
        // false, and it is the page that the callbacks refresh and move.
        mPages.add(new ProfitListFragment());
        profitListFragment = new ProfitListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isProfit", false);
        profitListFragment.setArguments(bundle);
        mPages.add(profitListFragment);

        // The pager's fragments are managed by this fragment's child manager.
        childFragmentManager = getChildFragmentManager();
        mPagerAdapter = new ProfitApapter(childFragmentManager, mPages);
    }

    private void initTabAndPager() {
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        for (int i = 0; i < titles.size(); i++) {
            mTabSegment.addTab(builder.setText(titles.get(i)).build(this.getContext()));
        }
        int space = QMUIDisplayHelper.dp2px(getContext(), 50);
        // The indicator is 2 dp high, and 50 dp is used both between tabs and as the side padding.
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setPadding(space, 0, space, 0);
        // With false, the segment keeps the tabs added above instead of taking titles from the
        // adapter, and tab selection and paging follow each other.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
