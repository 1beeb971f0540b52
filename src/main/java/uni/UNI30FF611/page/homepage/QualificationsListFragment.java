/*
 * Hosts the qualification browser: a row of scrollable tabs over a pager with one list page per
 * type, plus a search box and a dial button. initView styles the tabs and asks the server for the
 * types. Only when that answer arrives does tabAdditem build the pages and tabs together and hand
 * the pages to the pager. A search refreshes whichever page is selected. onDestroy drops the page
 * list, so later searches stop.
 */
package uni.UNI30FF611.page.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.ProductTypesBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class QualificationsListFragment extends BaseLazyFragment {

    @BindView(R.id.tab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.ry_bidding)
    QMUIViewPager mContentViewPager;
    private ArrayList<QualificationsItemPagerFragment> mPagers;
    QualificationsRyAdapter tab1RyAdapter;

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.edi_search)
    EditText edi_search;
    @BindView(R.id.bt_search)
    TextView bt_search;
    @BindView(R.id.call_we)
    ImageView call_we;

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    protected int provideLayout() {
        return R.layout.qualifications_layout;
    }

    @Override
    protected void initView(View view) {
        // Tab styling runs first; the tabs themselves are added only when requestTypes returns.
        initTabAndPager();
        iv_back.setOnClickListener(v -> {
            popBackStack();
        });

        requestTypes();

        bt_search.setOnClickListener(v -> {
            // Does nothing until the types request has set mPagers, and again after onDestroy.
            searchbt();
            hideKeyboard();
        });

        // The keyboard is hidden for any editor action, but only the search action runs a search.
        // Returning false leaves the default handling of the action in place.
        edi_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchbt();
            }
            hideKeyboard();
            return false;
        });
        call_we.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000000"));
            startActivity(intent);
        });
    }

    private void searchbt() {
        if (mPagers == null) {
            return;
        }
        String s = edi_search.getText().toString().trim();
        // Page positions match tab positions because tabAdditem adds each page together with its
        // tab, so the selected tab index picks the right page.
        mPagers.get(mTabSegment.getSelectedIndex()).refresh(s);
        // The box is cleared and the searched text is kept as its hint, so the current filter
        // stays visible.
        edi_search.setText("");
        edi_search.setHint(s);
    }

    private void initTabAndPager() {
        mTabSegment.tabBuilder()
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setTypeface(null, Typeface.DEFAULT_BOLD)
                .setSelectedIconScale(1.1F);

        int padding = QMUIDisplayHelper.dp2px(getContext(), 16);
        // Scrollable mode lets any number of type tabs fit in one row, with 16 dp between and
        // around them.
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(padding);
        mTabSegment.setPadding(padding, 0, padding, 0);

    }

    /**
     * Builds a fresh page list: one "全部" page, whose key makes it request with an empty keyword,
     * then one page per type, keyed by the type name.
     */
    public void tabAdditem(List<ProductTypesBean.DataDTO> typeDatas) {
        // A new list is made on each call, and initPagers gives this same list to the adapter.
        mPagers = new ArrayList<>();
        int normalColor = getResources().getColor(R.color.colorff555555);
        int selectColor = Color.parseColor("#000000");
        QMUITabBuilder builder = mTabSegment.tabBuilder();

        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.1F)
                .setTextSize(QMUIDisplayHelper.sp2px(getContext(), 14), QMUIDisplayHelper.sp2px(getContext(), 17))
                .setColor(normalColor, selectColor);

        //创建一个默认的
        QualificationsItemPagerFragment allPager = new QualificationsItemPagerFragment();
        Bundle bundle = new Bundle();
        String name = "全部";
        bundle.putString("key", name);
        allPager.setArguments(bundle);
        mPagers.add(allPager);
        // The tab is added right after its page, which keeps both lists in the same order.
        mTabSegment.addTab(builder.setText("全部").build(getContext()));
        for (ProductTypesBean.DataDTO type : typeDatas) {
            QualificationsItemPagerFragment typePager = new QualificationsItemPagerFragment();
            Bundle typeBundle = new Bundle();
            typeBundle.putString("key", type.name);
            typePager.setArguments(typeBundle);
            mPagers.add(typePager);
            mTabSegment.addTab(builder.setText(type.name).build(getContext()));
        }
        // notifyDataChanged makes the segment show the tabs added above before the pager is
        // attached.
        mTabSegment.notifyDataChanged();
        initPagers();
    }

    private void initPagers() {
        // The pages are managed by this fragment's child fragment manager.
        FragmentManager fragmentManager = getChildFragmentManager();
        QuaVpAdapter pageAdapter = new QuaVpAdapter(fragmentManager, mPagers);
        mContentViewPager.setAdapter(pageAdapter);
        // Starts on the "全部" page, without animating.
        mContentViewPager.setCurrentItem(0, false);
        // Passing false keeps the tabs built in tabAdditem rather than taking titles from the
        // adapter, which supplies none.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    public void requestTypes() {
        HttpUtils.request("api/index/zizhiType", new HashMap<>(), new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean productTypes) {
                // Any other code leaves the screen with no tabs or pages, and searches then do
                // nothing.
                if (productTypes.code == 1) {
                    tabAdditem(productTypes.data);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPagers != null) {
            // Clearing the list also empties the list that the pager adapter shares.
            mPagers.clear();
            mPagers = null;
        }
    }
}
