/*
 * Runs a product catalogue screen: a scrolling two-column product grid whose headers hold a
 * banner, six category tabs and a horizontal strip of sub-categories, with a search box, a
 * category popup and shortcut buttons around it. Every list load goes through requestlist, which
 * records the current category id, keyword and page and posts them to the category endpoint,
 * replacing the grid on page 1 and appending on later pages. Tabs, search, strip taps, popup
 * picks, pull-to-refresh, load-more and EventBus events all reset or advance currentpage and then
 * call requestlist. One TypesAdapter instance is shared by the top strip and the header strip, so
 * both show the same sub-category list, which typetables refills whenever a new category id is
 * requested.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.HomeBanner;
import uni.UNI30FF611.bean.ProductList;
import uni.UNI30FF611.bean.ProductTypesBean;
import uni.UNI30FF611.bean.event.EventProductMainRefresh;
import uni.UNI30FF611.bean.event.EventProductMainSelect;
import uni.UNI30FF611.page.businesslist.BusinessListFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.TypeJump;
import uni.UNI30FF611.widget.StickGridLayoutManager;

public class ProductMainFragment extends BaseLazyFragment {

    @BindView(R.id.bt_bus_list)
    LinearLayout bt_bus_list;

    @BindView(R.id.ry_product_list)
    EasyRecyclerView recyclerView;

    @BindView(R.id.edi_search)
    EditText edi_search;
    @BindView(R.id.call_we)
    ImageView call_we;

    @BindView(R.id.type_main)
    LinearLayout type_main;
    /**
     * Sub-category strip in the fixed top bar; it shares typesAdapter with the title_types strip
     * created inside the second list header.
     */
    @BindView(R.id.title_types)
    EasyRecyclerView typesRy;

    private TypesGridRyAdapter typesGridRyAdapter;
    private TypesAdapter typesAdapter;
    /**
     * Sub-category last picked from the popup or a strip; its isselect flag is what
     * chiceTypeIsSelect clears before a tab, search or refresh load.
     */
    private ProductTypesBean.DataDTO choiceType;
    /**
     * Adapter of the main product grid; it also owns the two headers and the load-more footer.
     */
    private ProductRyAdapter tab1RyAdapter;
    private ProductWOrdKwyPoPu mNormalPopup;


    /**
     * Header tab views; they are looked up when the first list header is inflated and stay null
     * until the RecyclerView lays that header out.
     */
    TextView tab1, tab2, tab3, tab4, tab5, tab6;

    private String TAG = "ProductMainFragment";
    /**
     * Index of the highlighted header tab; it is written only for positions 0 to 2.
     */
    private int currentPosition = 0;
    /**
     * Keyword of the last list request, reused by load-more so later pages keep the same search.
     */
    private String currentWordKey = "";
    /**
     * Page number for load-more; every fresh query resets it to 1 before requesting page "1".
     */
    private int currentpage = 1;
    /**
     * Category id sent as tid; it changes only when requestlist gets a non-empty tid, so keyword
     * searches and refreshes stay inside the last chosen category.
     */
    private String currentType = "1";
    BannerViewPager banner_view;
    /**
     * Banner items from the last banner response; page clicks index into this list.
     */
    private List<HomeBanner.DataDTO> data;
    private View preVIew;
    /**
     * Text the search box held just before each edit, captured by the TextWatcher.
     */
    private String preEdiStr = "";

    /**
     * Loads the category for the position through refreshData first, then updates the tab
     * highlight, currentPosition and the type_main tag; the switch handles positions 0 to 2 only,
     * so positions 3 to 5 fetch data without changing the highlight.
     */
    public void selecttab(int position) {
        refreshData(position);
        switch (position) {
            case 0:
                tab1.setSelected(true);
                tab2.setSelected(false);
                tab3.setSelected(false);
                currentPosition = 0;
                if (type_main != null) {
                    type_main.setTag(position);
                }
                break;
            case 1:
                tab1.setSelected(false);
                tab2.setSelected(true);
                tab3.setSelected(false);
                currentPosition = 1;
                if (type_main != null) {
                    type_main.setTag(position);
                }
                break;
            case 2:
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(true);
                currentPosition = 2;
                if (type_main != null) {
                    type_main.setTag(position);
                }
                break;
        }
    }

    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.product_main_layout;
    }

    @Override
    protected void initView(View view) {
        // The top bar is padded by the status bar height so its content sits below the status bar
        // in the full-screen layout.
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        type_main.getLayoutParams();
        type_main.setPadding(DisplayUtil.dip2px(0), statusbarHeight, DisplayUtil.dip2px(0), DisplayUtil.dip2px(5));
        // Guarded so that a second initView call does not register twice; it is paired with the
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initrecycle();
        // initrecycle only queues the header factories, so this call creates the shared
        // typesAdapter first, and the second header later reuses it when it is inflated.
        initTitleTabs(typesRy);
        call_we.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtil.callwe(getActivity());
            }
        });
        bt_bus_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new BusinessListFragment());
            }
        });
        edi_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the pre-edit text is kept; the other two callbacks do nothing.
                preEdiStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edi_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search key the trimmed text becomes the keyword for page 1
                // within currentType, and it is moved into the hint so the box is empty but still
                // shows what was searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = edi_search.getText().toString().trim();
                    // Clears the sub-category highlight, because a typed search replaces the
                    // sub-category choice.
                    chiceTypeIsSelect();
                    //点击搜索按钮需要执行的操作
                    //请求数据
                    currentpage = 1;
                    requestlist("", searchKey, "1");
                    edi_search.setText("");
                    edi_search.setHint(searchKey);
                }
                // The keyboard is hidden for any editor action, and returning false lets the
                // default action handling go on.
                hideKeyboard();
                return false;
            }
        });
        top_bt_feilei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists names in the same order as typesAdapter, which keeps popup
                // positions equal to typesAdapter positions.
                List<ProductTypesBean.DataDTO> allData = typesAdapter.getAllData();
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < allData.size(); i++) {
                    strings.add(allData.get(i).name);
                }
                popuwindow(strings, top_bt_feilei);
            }
        });
    }

    @BindView(R.id.bt_feilei)
    TextView top_bt_feilei;
    private TextView bt_feilei;
    private EasyRecyclerView title_types;
    private View inflate;

    /**
     * Builds a new three-column grid of sub-category names each time it is called and shows it in
     * a popup below the given view; picking a name selects the matching typesAdapter item and
     * reloads the list with that name as the keyword.
     */
    private void popuwindow(ArrayList<String> strings, TextView v) {
        LogUtils.d(">>>>>>>top_bt");
        typesGridRyAdapter = new TypesGridRyAdapter(getContext());
        EasyRecyclerView typesGridRy = new EasyRecyclerView(getActivity(), QMUIDisplayHelper.dp2px(getContext(), 300));
        typesGridRy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typesGridRyAdapter.addAll(strings);
        typesGridRy.setAdapter(typesGridRyAdapter);
        typesGridRy.setBackgroundResource(R.color.F7F7F7);
        typesGridRy.addItemDecoration(new SpaceDecoration(10));
        typesGridRy.setVerticalScrollBarEnabled(false);
        typesGridRyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mNormalPopup != null) {
                    mNormalPopup.dismiss();
                }
                // The name is read from the popup's own adapter; choiceType below is taken from
                // typesAdapter at the same index, which is correct only while both lists keep the
                // same order.
                String item = typesGridRyAdapter.getItem(position);

                if (typesRy != null) {
                    typesRy.getRecyclerView().smoothScrollToPosition(position);
                }
                if (title_types != null) {
                    title_types.getRecyclerView().smoothScrollToPosition(position);
                }
                currentpage = 1;
                // The previous pick is unflagged before the new one is flagged, so at most one
                // item shows as selected after notifyDataSetChanged.
                if (choiceType != null && choiceType.isselect) {
                    choiceType.isselect = false;
                }
                choiceType = typesAdapter.getItem(position);
                choiceType.isselect = true;
                //改变选中样式
                typesAdapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.setRefreshing(true);
                }
                // The request runs 200 ms later on the search box's handler, after the popup has
                // been dismissed and the refresh spinner shown; the name is sent as wordkey, so
                // the request carries type "2".
                edi_search.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(">>>>>>>>>>>>>>>>刷新了");
                        requestlist("", item, "1");
                    }
                }, 200);
            }
        });
        // Popup width is 90 percent of the screen, for example 972 px on a 1080 px wide screen,
        // and its height wraps the grid.
        mNormalPopup = new ProductWOrdKwyPoPu(getContext(), (int) (QMUIDisplayHelper.getScreenWidth(getContext()) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        mNormalPopup.view(typesGridRy)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .shadow(true)
                .edgeProtection(10)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5))
                .skinManager(QMUISkinManager.defaultInstance(getContext()))
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .dimAmount(0.6f)
                .dismissIfOutsideTouch(true)
                .show(v);
        // A click on the popup's decor view, outside its content, also dismisses it.
        if (mNormalPopup != null && mNormalPopup.getDecorView() != null) {
            mNormalPopup.getDecorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNormalPopup.dismiss();
                }
            });
        }
    }

    /**
     * Called from the first header's onCreateView, so the first list load starts when that header
     * is inflated.
     */
    private void inittab() {
        // Selecting tab 0 requests tid "1", page 1, which is the initial product load.
        selecttab(0);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(1);
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(2);
            }
        });
        tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(3);
            }
        });
        tab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(4);
            }
        });
        tab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttab(5);
            }
        });
    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh handler: reloads the banner (status "1") and, in parallel, page 1 of the
     * list with no keyword in the current category; the two requests are independent and can
     * finish in either order.
     */
    public void refresh() {
        Map<String, String> data = new HashMap<>();
        data.put("status", "1");
        HttpUtils.request("/api/index/banner", data, new HttpUTilsRequestCallback<HomeBanner>(HomeBanner.class) {
            @Override
            public void success(HomeBanner homeBanner) {
                ProductMainFragment.this.data = homeBanner.data;
                banner_view.refreshData(ProductMainFragment.this.data);
            }
        });

        currentpage = 1;
        chiceTypeIsSelect();
        // An empty tid keeps currentType, so the refresh stays on the category of the last tab.
        requestlist("", "", "1");
    }

    /**
     * Builds the list query from tid, keyword and page. A non-empty tid replaces currentType and
     * reloads the sub-category strip; type is "1" without a keyword and "2" with one. For example
     * a search for "lamp" on the second tab sends tid=2, wordkey=lamp, page=1, type=2.
     */
    private void requestlist(String tid, String wordk, String page) {
        if (!StringUtils.isEmpty(tid)) {
            currentType = tid;
            typetables(currentType);
        }
        // Stored even when empty, so load-more after a plain tab load also sends an empty keyword.
        currentWordKey = wordk;
        Map<String, String> data = new HashMap<>();
        data.put("tid", currentType);
        data.put("wordkey", wordk);
        data.put("page", page);
        if (StringUtils.isEmpty(wordk)) {
            data.put("type", "1");
        } else {
            data.put("type", "2");
        }
        HttpUtils.request("/api/index/fenlei", data, new HttpUTilsRequestCallback<ProductList>(ProductList.class) {
            @Override
            public void success(ProductList productList) {
                List<ProductList.DataDTO> productListData = productList.data;
                // Only page 1 replaces the grid and stops the spinner; later pages are appended
                // after the rows already shown.
                if ("1".equals(page)) {
                    tab1RyAdapter.removeAll();
                    recyclerView.setRefreshing(false);
                }
                tab1RyAdapter.addAll(productListData);
                // With no rows in the response an explicit notifyDataSetChanged is issued so the
                // adapter redraws its state.
                if (productListData == null || productListData.size() <= 0) {
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int e) {
                // Any error, on any page, empties the whole grid and stops the spinner.
                if (tab1RyAdapter != null) {
                    tab1RyAdapter.removeAll();
                    recyclerView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Maps a tab position to a category id and loads page 1 without a keyword: 0 to "1", 1 to "2",
     * 2 to "3", 3 to "7", 4 to "4", 5 to "5". Positions outside 0 to 5 only reset currentpage.
     */
    private void refreshData(int position) {
        currentpage = 1;
        switch (position) {
            case 0:
                chiceTypeIsSelect();
                requestlist("1", "", "1");
                break;
            case 1:
                chiceTypeIsSelect();
                requestlist("2", "", "1");
                break;
            case 2:
                chiceTypeIsSelect();
                requestlist("3", "", "1");
                break;
            case 3:
                chiceTypeIsSelect();
                requestlist("7", "", "1");
                break;
            case 4:
                chiceTypeIsSelect();
                requestlist("4", "", "1");
                break;
            case 5:
                chiceTypeIsSelect();
                requestlist("5", "", "1");
                break;
        }
    }

    /**
     * Unflags the chosen sub-category and redraws the strips; choiceType itself keeps pointing at
     * the item.
     */
    private void chiceTypeIsSelect() {
        if (choiceType != null && choiceType.isselect) {
            choiceType.isselect = false;
            typesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus entry that lets other screens switch this fragment to a tab by position.
     */
    @Subscribe
    public void selectEvt(EventProductMainSelect select) {
        selecttab(select.getPosition());
    }

    /**
     * EventBus entry that puts the list into its refreshing state from outside.
     */
    @Subscribe
    public void refresh(EventProductMainRefresh refresh) {
        if (recyclerView != null) {
            recyclerView.setRefreshing(true, true);
        }
    }

    /**
     * Public way for a host to switch tabs; selecttab already calls refreshData, and refreshData
     * is then called again for the same position.
     */
    public void setSelect(int which) {
        selecttab(which);
        refreshData(which);
    }

    /**
     * Sets up the product grid: two columns, 15 dp spacing, a banner-and-tabs header, a
     * sub-category header, a load-more footer, pull-to-refresh and item clicks that open the
     * product detail.
     */
    private void initrecycle() {
        StickGridLayoutManager stickGridLayoutManager = new StickGridLayoutManager(getContext(), 2);
        // Position 1 is the second header, the sub-category strip; type_main is the view the
        // layout manager uses for that stuck position, with the top offset set just below.
        stickGridLayoutManager.setStickPosition(1);
        stickGridLayoutManager.setStickView(type_main, DisplayUtil.dip2px(20));
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        stickGridLayoutManager.setViewMarginTopY(statusbarHeight + DisplayUtil.dip2px(8));
        stickGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(stickGridLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(15));
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new ProductRyAdapter(getActivity(), this);
        // The span lookup comes from the adapter with a span count of 2, matching the layout
        // manager, so header and footer rows can be sized apart from two-per-row products.
        stickGridLayoutManager.setSpanSizeLookup(tab1RyAdapter.obtainGridSpanSizeLookUp(2));
        // First header: banner plus six category tabs. The tab fields and banner_view are assigned
        // only here, so code that touches them before this header is created would find them null.
        tab1RyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // 一个简单的 HeaderView 这里就不进行封装了
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_header_view, parent, false);
                banner_view = header.findViewById(R.id.banner_view2);
                tab1 = header.findViewById(R.id.tab1);
                tab2 = header.findViewById(R.id.tab2);
                tab3 = header.findViewById(R.id.tab3);
                tab4 = header.findViewById(R.id.tab4);
                tab5 = header.findViewById(R.id.tab5);
                tab6 = header.findViewById(R.id.tab6);
                // Must run after the six findViewById calls, since inittab attaches listeners to
                // those views and loads tab 0.
                inittab();

                banner_view.setLifecycleRegistry(getLifecycle())
                        .setRoundCorner(0, 0, DisplayUtil.dip2px(10), DisplayUtil.dip2px(10))
                        .setAdapter(new SimpleAdapter())
                        .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                            @Override
                            public void onPageClick(View v, int position) {
                                // data is null until the first banner response arrives, so clicks
                                // before then do nothing.
                                if (data != null) {
                                    HomeBanner.DataDTO dataDTO = data.get(position);
                                    TypeJump.jump(ProductMainFragment.this, dataDTO);
                                }
                            }
                        })
                        .create();
                setupRoundRectIndicator(banner_view);
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Second header: a second sub-category strip plus a button that opens the category popup
        // anchored to it.
        tab1RyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // 一个简单的 HeaderView 这里就不进行封装了
                inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header2_product_view, parent, false);
                title_types = inflate.findViewById(R.id.title_types);
                title_types.getRecyclerView().setHorizontalScrollBarEnabled(false);
                bt_feilei = inflate.findViewById(R.id.bt_feilei);
                bt_feilei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ProductTypesBean.DataDTO> allData = typesAdapter.getAllData();
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < allData.size(); i++) {
                            strings.add(allData.get(i).name);
                        }
                        popuwindow(strings, bt_feilei);
                    }
                });
                // typesAdapter already exists at this point, so this strip is attached to the same
                // adapter as typesRy and both always show the same items.
                initTitleTabs(title_types);
                return inflate;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        recyclerView.setAdapter(tab1RyAdapter);
        // Starts in the refreshing state so a spinner shows while the first load runs.
        recyclerView.setRefreshing(true, true);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (recyclerView != null) {
                    refresh();
                }
            }
        });
        tab1RyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position beyond the loaded rows shows a message instead of opening details;
                // otherwise the product id is passed as a string argument with type "1".
                if (position < tab1RyAdapter.getCount()) {
                    ProductInfoFragment productInfoFragment = new ProductInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("id", "" + tab1RyAdapter.getItem(position).id);
                    productInfoFragment.setArguments(bundle);
                    startFragment(productInfoFragment);
                } else {
                    showMessage("数据异常,请刷新");
                }
            }
        });
        // Each load-more advances currentpage and re-requests with the stored keyword and
        // currentType; for example after page 1 of a "lamp" search the next call sends page "2"
        // with wordkey "lamp".
        tab1RyAdapter.setMore(R.layout.recycle_foot_load_more_item, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                currentpage += 1;
                requestlist("", currentWordKey, "" + currentpage);
            }
        });
    }

    /**
     * Reloads the sub-category list for a category id, passing tid in the query string; a code of
     * 1 replaces the list, and any other code or an error leaves it empty.
     */
    public void typetables(String tid) {
        HttpUtils.request("/api/index/gettypes?tid=" + tid, new HashMap<>(), new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean productTypesBeans) {
                if (productTypesBeans.code == 1) {
                    typesAdapter.clear();
                    typesAdapter.addAll(productTypesBeans.data);
                } else {
                    typesAdapter.clear();
                }
            }

            @Override
            public void onError(int e) {
                typesAdapter.clear();
            }
        });
    }

    /**
     * Banner page adapter: each page inflates item_home_vp_view and loads the item's pic into its
     * banner_image view.
     */
    class SimpleAdapter extends BaseBannerAdapter<HomeBanner.DataDTO> {

        @Override
        protected void bindData(BaseViewHolder<HomeBanner.DataDTO> holder, HomeBanner.DataDTO model, int position, int pageSize) {
            ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
            HttpUtils.intoNoHttp(ProductMainFragment.this, model.pic, imageView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_vp_view;
        }
    }

    private ArrayList<String> mPages;
    private ArrayList<ProductTypesBean> titles;

    /**
     * Slide mode passed to the banner indicator; getNormalWidth also reads it to size the
     * unselected dots.
     */
    int mSlideMode = 2;

    /**
     * 设置圆角矩形 Indicator
     */
    private void setupRoundRectIndicator(BannerViewPager bannerViewPager) {
        // The selected dot is dp_10 wide and dp_4 high, with a 4 dp gap between dots.
        int checkedWidth = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int normalWidth = getNormalWidth();
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int roundCorner = BannerUtils.dp2px(4);

        bannerViewPager
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(roundCorner)
                .setIndicatorSlideMode(mSlideMode)
                .setIndicatorHeight(height)
                .setIndicatorSliderColor(
                        getActivity().getResources().getColor(R.color.normal_color),
                        getActivity().getResources().getColor(R.color.checked_color))
                .setIndicatorSliderWidth(normalWidth, checkedWidth);
    }

    /**
     * Modes 2, 3 and 5 give unselected dots the same dp_10 width as the selected one, while any
     * other mode uses dp_4; with mSlideMode at 2 both widths are dp_10.
     */
    private int getNormalWidth() {
        if (mSlideMode == 2
                || mSlideMode == 3
                || mSlideMode == 5) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_10);
        }
        return getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    /**
     * Attaches the shared sub-category adapter to a strip. The adapter and its tap listener are
     * created only on the first call; each call gives the strip a new horizontal
     * CenterLayoutManager, an 8 dp spacing decoration and the shared adapter.
     */
    private void initTitleTabs(EasyRecyclerView typesRy1) {
        if (typesAdapter == null) {
            typesAdapter = new TypesAdapter(getContext());
            typesRy1.getRecyclerView().setHorizontalScrollBarEnabled(false);
            typesAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            // Tapping a sub-category scrolls both strips to it and loads page 1 with the item's
            // name as the keyword, inside currentType.
            typesAdapter.setListener(position -> {
                    if (typesRy != null) {
                        typesRy.getRecyclerView().smoothScrollToPosition(position);
                    }
                    if (title_types != null) {
                        title_types.getRecyclerView().smoothScrollToPosition(position);
                    }
                    currentpage = 1;
                    //点击点别
                    choiceType = typesAdapter.getItem(position);
                    recyclerView.setRefreshing(true);
                    // The name goes in as wordkey with an empty tid, so currentType and the strip
                    // contents stay unchanged and the request is type "2".
                    requestlist("", choiceType.name, "1");
            });
        }
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        typesRy1.setLayoutManager(layoutManager);
        typesRy1.addItemDecoration(new SpaceDecoration(DisplayUtil.dip2px(8)));
        typesRy1.setAdapter(typesAdapter);
    }

    /**
     * Minimal pager adapter whose page count is the size of the given list; initTabs uses it only
     * to give the ViewPager a count of three pages.
     */
    class SimpleViewpagerAdapter extends PagerAdapter {
        private List<String> strings;

        public SimpleViewpagerAdapter(List<String> strings) {
            this.strings = strings;
        }

        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return false;
        }
    }

    /**
     * Builds three icon tabs with bold text that grows from 11 sp to 13 sp when selected, links
     * them to a three-page ViewPager, and on a tab click loads that tab's category through
     * refreshData and then reports the index to the given callback.
     */
    private void initTabs(Context context, QMUITabSegment tabSegment, OnClickHomeTab tab) {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);

        tabBuilder.setSelectedIconScale(1.1f)
                .setTextSize(QMUIDisplayHelper.sp2px(context, 11), QMUIDisplayHelper.sp2px(context, 13))
                .setDynamicChangeIconColor(false);

        QMUITab tab1 = tabBuilder
                .setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei1))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei1a))
                .setText("防爆产品")
                .build(context);
        QMUITab tab2 = tabBuilder
                .setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei2))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei2a))
                .setText("智能防爆")
                .build(context);
        QMUITab tab3 = tabBuilder
                .setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei3))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.fenlei3a))
                .setText("智能绿电")
                .build(context);

        tabSegment.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3);
        // Three page entries match the three tabs added above, so the pager count equals the tab
        // count.
        mPages = new ArrayList<>();
        mPages.add("1");
        mPages.add("2");
        mPages.add("3");
        ViewPager viewPager = new ViewPager(getContext());
        getParentFragmentManager();
        viewPager.setAdapter(new SimpleViewpagerAdapter(mPages));
        viewPager.setOffscreenPageLimit(2);
        // The false argument is passed through to the tab segment's ViewPager setup.
        tabSegment.setupWithViewPager(viewPager, false);
        // Returning false from the click handler leaves the click to the tab segment's own
        // handling after the list reload and callback.
        tabSegment.setOnTabClickListener(new QMUIBasicTabSegment.OnTabClickListener() {
            @Override
            public boolean onTabClick(QMUITabView tabView, int index) {
                refreshData(index);
                tab.click(index);
                return false;
            }
        });
        tabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    /**
     * Loads a series list from a separate endpoint and, on code 1, appends it to typesAdapter
     * without clearing it first, so any items already in the strips remain.
     */
    public void typetables() {
        HttpUtils.request("/api/xilie/lists", new HashMap<>(), new HttpUTilsRequestCallback<ProductTypesBean>(ProductTypesBean.class) {
            @Override
            public void success(ProductTypesBean productTypesBeans) {
                if (productTypesBeans.code == 1) {
                    typesAdapter.addAll(productTypesBeans.data);
                }
            }
        });
    }
}
