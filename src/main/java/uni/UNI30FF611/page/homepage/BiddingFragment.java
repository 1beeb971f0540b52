/*
 * Shows a search box above a tab strip and a view pager of bidding list pages, and sends the
 * search text to the page under the selected tab. initView builds the title and page lists first,
 * then wires them into the pager and tab segment, then attaches listeners and limits input to 20
 * characters. The lists get one entry, the search field's text at setup, so there is one tab and
 * one page. A search runs from the button, the keyboard's search action or the clear icon, and
 * each path also hides the keyboard.
 */
package uni.UNI30FF611.page.homepage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.utils.CustomTextWatcher;

@Deprecated
public class BiddingFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.ry_bidding)
    QMUIViewPager mContentViewPager;
    @BindView(R.id.iv_back)
    LinearLayout mBackIv;// 回退按钮
    @BindView(R.id.edi_search)
    EditText mSearchEt;// 搜索编辑框
    @BindView(R.id.bt_search)
    TextView mBtSearch;// 搜索按钮
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.tab)
    QMUITabSegment mTabSegment;// 分栏标签

    private FragmentManager childFragmentManager;
    /**
     * Tab labels in order; the label at index i belongs to the page at index i of mPages.
     */
    private ArrayList<String> titles;
    /**
     * Pages in tab order; searchBt picks one by the selected tab index, and onDestroy empties and
     * drops the list.
     */
    private ArrayList<BiddingListFragment> mPages;
    private BiddingVpApapter mPagerAdapter;

    @Override
    protected void initDagger() {
    }

    @Override
    protected int provideLayout() {
        return R.layout.binnding_list_layout;
    }

    @Override
    protected void initView(View view) {

        // Order matters: initTabAndPager reads titles and mPagerAdapter, which initPagers creates.
        initPagers();
        initTabAndPager();
        initListener();

        mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void onLazyLoadData() {

    }

    private void initListener(){

        mBackIv.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);

        mSearchEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Shows the clear icon only while the field has text; this also runs when searchBt
                // or the clear button write to the field.
                if (!TextUtils.isEmpty(editable.toString())){
                    mImgDelete.setVisibility(View.VISIBLE);
                }else{
                    mImgDelete.setVisibility(View.GONE);
                }
            }
        });

        mSearchEt.setOnEditorActionListener((view, actionId, event) -> {
            // Any editor action hides the keyboard, but only the search action runs a query;
            // returning false leaves the event unconsumed so default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchBt();
            }
            this.hideKeyboard();
            return false;
        });
    }

    private void searchBt() {
        String search = mSearchEt.getText().toString().trim();
        // The selected tab index is used as the page index because pages and tabs are added in the
        // same order; e.g. with tab 0 selected and "  abc " typed, page 0 refreshes with "abc".
        mPages.get(mTabSegment.getSelectedIndex()).refresh(search);

        // Writes the trimmed text back so the field shows exactly what was searched.
        mSearchEt.setText(search);

    }

    private void initPagers() {
        titles = new ArrayList<>();
        // A single title, the field's current trimmed text, so the loop below creates exactly one
        // page.
        titles.add(mSearchEt.getText().toString().trim());

        mPages = new ArrayList<>();

        for(int i=0;i<titles.size();i++){
            BiddingListFragment pageFragment = new BiddingListFragment();
            Bundle bundle = new Bundle();
            // Each page receives its title under the "key" argument.
            bundle.putString("key",titles.get(i));
            pageFragment.setArguments(bundle);
            mPages.add(pageFragment);
        }


        // The child manager is used because the pages are nested inside this fragment.
        childFragmentManager = getChildFragmentManager();
        mPagerAdapter = new BiddingVpApapter(childFragmentManager,mPages);
    }

    private void initTabAndPager() {

        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);

        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        tabBuilder.setTypeface(null,Typeface.DEFAULT_BOLD);// 进行加粗
        // Tab text is 14sp in the colorff555555 color normally and 17sp black when selected, and
        // selected icons scale by 1.1.
        tabBuilder.setSelectedIconScale(1.1f)
                .setTextSize(QMUIDisplayHelper.sp2px(getContext(), 14), QMUIDisplayHelper.sp2px(getContext(), 17))
                .setColor(getResources().getColor(R.color.colorff555555), Color.parseColor("#000000"));

        for (int i = 0; i < titles.size(); i++) {
            QMUITab tab = tabBuilder.setText(titles.get(i)).build(getContext());
            mTabSegment.addTab(tab);
        }

        // One 16dp value sets both the gap between tabs and the strip's side padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setPadding(space, 0, space, 0);

        // Passing false keeps the tabs built above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPages!=null){
            mPages.clear();
            mPages = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.bt_search:
                searchBt();
                hideKeyboard();
                break;
            case R.id.img_delete:
                // Clearing and then searching refreshes the current page with an empty query.
                mSearchEt.setText("");
                searchBt();
                hideKeyboard();
                break;
        }
    }

}
