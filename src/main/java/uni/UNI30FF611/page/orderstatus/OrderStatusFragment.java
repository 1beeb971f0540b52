/*
 * Shows the user's orders under six titled tabs. A QMUITabSegment is linked to a ViewPager whose
 * pages come from OrderStatusApapter. Fragment arguments choose the starting tab and an order id
 * for that tab's page. Changing tabs posts a TabRefreshEvent carrying the position over EventBus,
 * and a search posts an EventOrderPagerRefresh carrying the typed text. initView fills titles
 * before calling initTabAndPager, which needs them for both the adapter and the tabs.
 */
package uni.UNI30FF611.page.orderstatus;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.TabRefreshEvent;
import uni.UNI30FF611.bean.event.EventOrderPagerRefresh;
import uni.UNI30FF611.page.orderstatus.pager.OrderPageFragment;

public class OrderStatusFragment extends BaseLazyFragment<OrderStatusBehovior.OrderStatusAction> implements OrderStatusBehovior.OrderStatusView {

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.edi_search)
    EditText edi_search;
    @BindView(R.id.bt_search)
    TextView bt_search;

    /**
     * Built in initTabAndPager; onDestroy checks it for null in case that never ran.
     */
    private OrderStatusApapter mPagerAdapter;
    private FragmentManager childFragmentManager;

    private ArrayList<String> titles;

    /**
     * Tab opened first, 0 by default; it is also the tab whose page receives sid.
     */
    private int index = 0;
    private String msgtype;
    private String sid;

    @Override
    protected int provideLayout() {
        return R.layout.order_status_layout;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View view) {

        // Arguments are optional. Without them the first tab opens and msgtype and sid stay null;
        // sid, an order id from a message link, goes to the page of that tab.
        Bundle arguments = getArguments();
        if (arguments != null){
            index = arguments.getInt("index", 0);
            msgtype = arguments.getString("msgtype");
            sid = arguments.getString("sid");
        }

        iv_back.setOnClickListener((v)-> {
            onBack();
        });

        // List order fixes each tab's position, and that position becomes the page's "type", so
        // the fourth title is page "3".
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        titles.add("退换货");

        initPagers();
        initTabAndPager();

        bt_search.setOnClickListener((v)->{
            searchbt();
            hideKeyboard();
        });

        // Only the search key runs a search, but every editor action hides the keyboard; returning
        // false leaves the event unconsumed for default handling.
        edi_search.setOnEditorActionListener((v, actionID, event)-> {
            if (actionID == EditorInfo.IME_ACTION_SEARCH){
                //点击虚拟键盘的搜索时间
                searchbt();
            }
            hideKeyboard();
            return false;
        });
    }


    /**
     * Posts the trimmed text, then empties the box and shows the last query as its hint; a blank
     * query is still posted, as "".
     */
    private void searchbt() {
        String search = edi_search.getText().toString().trim();
        EventBus.getDefault().post(new EventOrderPagerRefresh(search));
        edi_search.setText("");
        edi_search.setHint(search);
    }


    private void initPagers() {
        // With six tabs, a limit of 6 keeps every page alive once created, so moving between tabs
        // does not destroy pages.
        mContentViewPager.setOffscreenPageLimit(6);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("liveorder onclear fragment ondes0>>>>>>>>>>");
        // The null check on titles also makes a second onDestroy skip this loop, since titles is
        // set to null at the end.
        if (mPagerAdapter != null && titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                // The page the pager holds at i; getItem would build a new, unattached one.
                Fragment item = (Fragment) mPagerAdapter.instantiateItem(mContentViewPager, i);
                LogUtils.d("liveorder item>>>>>>>>>>" + item);
                if (item instanceof OrderPageFragment) {
                    ((OrderPageFragment) item).onCancel();
                    ((OrderPageFragment) item).onDestroy();
                }
            }
        }
        super.onDestroy();
        mContentViewPager.clearOnPageChangeListeners();
        titles = null;
    }

    private void initTabAndPager() {
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setDynamicChangeIconColor(false).skinChangeWithTintColor(false);
        builder.setSelectColor(getResources().getColor(R.color.colorffff301b));
        builder.setNormalColor(getResources().getColor(R.color.colorff1c1c1c));
        // Pages belong to this fragment's child manager, so they end with this fragment.
        childFragmentManager = getChildFragmentManager();
        // super.getItem always attaches a bundle, so getArguments is not null when sid is added.
        mPagerAdapter = new OrderStatusApapter(childFragmentManager, titles) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment page = super.getItem(position);
                // The order a message links to (sid) is marked on its own tab.
                if (position == index) page.getArguments().putString("sid", sid);
                return page;
            }
        };
        mContentViewPager.setAdapter(mPagerAdapter);
        // Starts on tab 0 without animation; a different starting tab is applied later through the
        // tab segment.
        mContentViewPager.setCurrentItem(0, false);

        for (int i = 0; i < titles.size(); i++) {
            mTabSegment.addTab(builder
                    .setText(titles.get(i))
                    .build(getContext()));
        }
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true);
        mTabSegment.setIndicator(indicator);
        // Links the tabs to the pager, so selecting a tab changes the page and swiping changes the
        // selected tab.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts the position as a string, so the third tab sends TabRefreshEvent("2").
                orderRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener was added after the pager was already on page 0, so no selection event
        // reaches it for tab 0; its first refresh is posted after 500 ms instead. For another
        // index, selectTab moves the linked pager and the listener posts the refresh.
        if (index == 0){
            mTabSegment.postDelayed(()-> orderRefresh(0), 500);
        }else {
            mTabSegment.selectTab(index);
        }
    }

    private void orderRefresh(int position) {
        EventBus.getDefault().post(new TabRefreshEvent("" + position));
    }
    /**
     * Returns a page newly built by the adapter's getItem, separate from the page on screen; for
     * current equal to index it also carries sid.
     */
    public Fragment getInitFragment(int current) {
        Fragment item = mPagerAdapter.getItem(current);
        if (item == null){
            return getInitFragment(current);
        }
        return item;
    }

    @Override
    public void onLazyLoadData() {

    }
    @Override
    public void OrderStatusSuccess() {

    }

}
