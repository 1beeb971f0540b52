/*
 * Shows one product's detail page and lets the user order it or add it to the cart. loadData posts
 * the type and id from the fragment arguments to "/api/index/fenlei_info". The response fills a
 * list header (banner, prices, stock, sales, postage, guarantees, parameters, chosen spec,
 * address) and appends the detail images to the list. buy builds a bottom sheet where the user
 * picks one option per spec group and a quantity. It then either opens OrderInfoFragment with the
 * order details or posts the choice to the cart. The sheet and the header share state kept in
 * fields: data, guige, listguige (chosen option per group), mChoosePos (index into guige_stock),
 * mGStock, buyCount and totalPrice. Pull-to-refresh and EventStockRefresh clear the appended data
 * and call loadData again.
 */
package uni.UNI30FF611.page.cproducts;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.bean.InShopcartBean;
import uni.UNI30FF611.bean.ProductInfo;
import uni.UNI30FF611.bean.event.EventHomeTab;
import uni.UNI30FF611.bean.event.EventStockRefresh;
import uni.UNI30FF611.page.adress.AdressListFragment;
import uni.UNI30FF611.page.customerservice.CSFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoFragment;
import uni.UNI30FF611.utils.CommonUtils;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UserUtils;
import uni.UNI30FF611.utils.WeChatShareUtils;
import uni.UNI30FF611.widget.ViewPictureUtil;

/**
 * 产品信息
 */

public class ProductInfoFragment extends BaseLazyFragment {
    /**
     * List of detail images; its adapter also carries the product summary as a header view.
     */
    @BindView(R.id.ry_product_info)
    EasyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.top)
    LinearLayout ll_top;
    @BindView(R.id.bt_add_shop_cart)
    Button bt_add_shop_cart;//添加购物车
    @BindView(R.id.bt_buy)
    Button bt_buy;//立即购买
    @BindView(R.id.bt_business)
    LinearLayout bt_business;//业务
    @BindView(R.id.bt_customer_service)
    LinearLayout bt_customer_service;//客服
    /**
     * This header widget and the others down to tv_adress are looked up when the adapter creates
     * its header view, so they stay null until that happens.
     */
    private BannerViewPager banner_view;
    private TextView tv_shouhuo_adress;//  收货地址
    private TextView tv_price;
    /**
     * Price label inside the spec sheet; buy reassigns it on every open, and intensity writes the
     * current total into it.
     */
    private TextView tv_price1_buydialog;
    private TextView tv_hintprice;
    private TextView tv_stock_count;
    private TextView tv_sale_count;
    private TextView tv_des;
    private TextView tv_des_content;
    private TextView tv_choice;
    /**
     * mGStockTv and edi_num belong to the sheet most recently built by buy, not to the page.
     */
    private TextView mGStockTv;// 库存数量
    private TextView tv_adress;
    private ProductInfoRyAdapter tab1RyAdapter;
    /**
     * Both come from the fragment arguments, default to "", and are sent unchanged as request
     * parameters.
     */
    private String id, type;//商品id
    /**
     * canshu and guige are replaced by the response lists in loadData, so after a load they may be
     * null rather than empty.
     */
    private List<ProductInfo.DataDTO.CanshuDTO> canshu = new ArrayList<>();
    private List<ProductInfo.DataDTO.GuigeDTO> guige = new ArrayList<>();
    /**
     * num1 and num2 are the quantity thresholds that checkOut uses to pick a price tier. mGStock
     * is the stock of the current combination and stays -1 until the sheet reads one, which keeps
     * the plus button inactive. mChoosePos indexes data.guige_stock. mPosition is the spec group
     * last touched.
     */
    private Integer num1 = 0, num2 = 0, mGStock = -1, mChoosePos = 0, mPosition = 0;
    private String shareUrl;
    private ProductInfo.DataDTO data;
    /**
     * Read from the arguments; when true, onDestroy calls listener.back.
     */
    private boolean isshopcar;
    /**
     * Indicator slide mode for the banner; getNormalWidth also picks the unselected indicator
     * width from it.
     */
    int mSlideMode = 2;
    private TextView tv_postage;
    private GuigeRyAdapter guigeadapter;
    /**
     * Chosen option index per spec group. It is filled with zeros only while empty, so selections
     * survive reloads and reopening the sheet.
     */
    private List<Integer> listguige = new ArrayList<>();
    /**
     * Grows together with listguige. intensity writes the parsed tier price at the tier's index,
     * and the order and cart payloads read it per group.
     */
    private List<Double> listguigeprice = new ArrayList<>();
    private EditText edi_num;
    private boolean isyuanjia = false;
    /**
     * The spec sheet currently shown; it is dismissed after ordering and dropped in onDestroy.
     */
    private QMUIBottomSheet buySheet;
    private TextView tv_params, tv_guarantee;
    private ProductInfo.DataDTO.BaozangDTO baozhang;
    /**
     * Set from the response's share block or from the address list callback. Both bottom buttons
     * refuse to open the sheet while it is null.
     */
    private AdressItemBean addressData;
    /**
     * Shown when data.up is 1, the same state that makes the buttons report the product as lapsed.
     */
    private ImageView mFailureIv;

    public ProductInfoFragment() {
    }


    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.product_details_layout;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(final View parentView) {

        // The guard keeps a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        ll_top.getLayoutParams();
        // Pads the top bar by the status bar height plus 10dp so its icons sit below the status
        // bar on a full-screen page.
        ll_top.setPadding(0, statusbarHeight + (DisplayUtil.dip2px(10)), 0, 0);

        Bundle extras = getArguments();
        // Without arguments no request is made and the page stays empty.
        if (extras != null) {
            isshopcar = extras.getBoolean("isshopcar", false);
            type = extras.getString("type", "");
            id = extras.getString("id", "");
            loadData();
        }
        //分享
        iv_share.setOnClickListener(v -> {
            // data is null until the first response arrives, so a tap on share before then does
            // nothing.
            if (data == null) return;
            showDialog("加载中...", false);
            // Glide's submit().get() blocks until the bitmap is ready, so the fetch runs off the
            // main thread and only the share call is posted back to the UI thread. The activity is
            // taken now: the page may be left before the image arrives.
            FragmentActivity activity = getActivity();
            new Thread(() -> {
                // Both values are read on the worker thread when it runs, after the tap.
                String shareUrl1 = ProductInfoFragment.this.shareUrl;
                String name1 = data.name;
                try {
                    Bitmap bitmap = Glide.with(activity).asBitmap().load(data.pic).submit().get();
                    activity.runOnUiThread(() -> {
                        WeChatShareUtils.getInstance(activity).shareUrl(shareUrl1,
                                "智能防爆网商品", bitmap, name1, 0);
                        closeDialog();
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    closeDialog();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }).start();
        });

        iv_back.setOnClickListener(view -> {
            onBack();
        });


        //业务
        bt_business.setOnClickListener(v -> {
            // Switches the home screen to tab 0, closes this page and notifies the caller's
            // listener with an empty bundle.
            EventBus.getDefault().post(new EventHomeTab(0));
            popBackStack();
            if (listener != null) listener.back(new Bundle());
        });
        //客服
        bt_customer_service.setOnClickListener(v -> {
            startFragment(new CSFragment());
        });
        //加入购物车
        bt_add_shop_cart.setOnClickListener(v -> {
            // The checks run in order: login first, then the product state (up == 1 is shown as
            // lapsed), then the address. Only when all pass is the sheet opened in cart mode.
            if (!UserUtils.isLogin()) {
                showMessage("请先登录");
                startFragment(new LoginFragment());
                return;
            }
            // data is dereferenced here, so this line relies on a finished load.
            if (data.up == 1) {
                showMessage("商品已失效！");
                return;
            }
            // Opens the address list; its callback stores the picked address, so a second tap can
            // proceed.
            if (addressData == null) {
                showMessage("请先添加一个地址");
                setDefaultAdress();
                return;
            }
            buy(false);
        });
        //立即购买
        bt_buy.setOnClickListener(v -> {
            if (!UserUtils.isLogin()) {
                showMessage("请先登录");
                startFragment(new LoginFragment());
                return;
            }
            // Same checks as the cart button; only the mode passed to buy differs.
            if (data.up == 1) {
                showMessage("商品已失效！");
                return;
            }
            if (addressData == null) {
                showMessage("请先添加一个地址");
                setDefaultAdress();
                return;
            }
            buy(true);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Items are the InfoDTO detail images from the response; loadData appends them with
        // addAll.
        tab1RyAdapter = new ProductInfoRyAdapter(getActivity(), this);
        tab1RyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated once by the adapter; every header field below is bound here rather than
                // through view binding.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_info_header_view, parent, false);
                banner_view = view.findViewById(R.id.banner_view2);
                tv_price = view.findViewById(R.id.tv_price);
                mFailureIv = view.findViewById(R.id.mFailureIv);
                tv_hintprice = view.findViewById(R.id.tv_hintprice);
                // Adds the strike-through flag to the existing paint flags, so the original price
                // shows struck out.
                tv_hintprice.getPaint().setFlags(tv_hintprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                tv_stock_count = view.findViewById(R.id.tv_stock_count);
                tv_sale_count = view.findViewById(R.id.tv_sale_count);
                tv_des = view.findViewById(R.id.tv_des);
                tv_des_content = view.findViewById(R.id.tv_des_content);
                tv_choice = view.findViewById(R.id.tv_choice);
                tv_adress = view.findViewById(R.id.tv_adress);
                tv_shouhuo_adress = view.findViewById(R.id.tv_shouhuo_adress);
                tv_postage = view.findViewById(R.id.tv_postage);
                tv_params = view.findViewById(R.id.tv_params);
                tv_guarantee = view.findViewById(R.id.tv_guarantee);
                ImageView bt_params_more = view.findViewById(R.id.bt_params_more_info);
                ImageView bt_guarantee_more = view.findViewById(R.id.bt_guarantee_more_info);

                // Opens the sheet in buy mode directly, without the login, state and address
                // checks of the bottom buttons.
                tv_choice.setOnClickListener(v -> {
                            buy(true);
                        }
                );
                tv_shouhuo_adress.setOnClickListener(v -> setDefaultAdress());

                tv_params.setOnClickListener(v -> {
                    // canshu can be null after a load, because loadData assigns data.canshu to it
                    // as is.
                    if (canshu != null) {
                        params_dialog(canshu);
                    }
                });
                bt_params_more.setOnClickListener(v -> {
                    if (canshu != null) {
                        params_dialog(canshu);
                    }
                });
                tv_guarantee.setOnClickListener(v -> {
                    // The guarantee list and its "more" icon open the same sheet of guarantee
                    // lines.
                    if (baozhang != null)
                        guarantee_dialog(baozhang.data, "产品保障");
                });
                bt_guarantee_more.setOnClickListener(v -> {
                    if (baozhang != null)
                        guarantee_dialog(baozhang.data, "产品保障");
                });

                // Binding to the lifecycle lets the banner follow the fragment's lifecycle. A page
                // tap looks up that banner's entry and opens its picture full screen.
                banner_view.setLifecycleRegistry(getLifecycle())
                        .setAdapter(new SimpleAdapter()).setOnPageClickListener((page, position) -> {
                    ProductInfo.DataDTO.BannerDTO bannerDTO = (ProductInfo.DataDTO.BannerDTO) banner_view.getData().get(position);
                    if (bannerDTO != null)
                        ViewPictureUtil.SeePicView(ProductInfoFragment.this, bannerDTO.pic);
                }).create();

                // Must run after create() has built the banner on the line above.
                setupRoundRectIndicator(banner_view);

                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        recyclerView.setAdapter(tab1RyAdapter);
        //点击事件
        tab1RyAdapter.setOnItemClickListener(position -> ViewPictureUtil.SeePicView(ProductInfoFragment.this, tab1RyAdapter.getAllData().get(position).pic));

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //网络异常
            if (!CommonUtils.isNetworkAvailable(JTAPPlication.getInstance())) {
                ToastUtils.show("网络连接异常！");
                refreshLayout.finishRefresh(true);
                return;
            }
            // These are cleared first because loadData appends images with addAll. listguige is
            // kept, so the chosen options carry over into the reload.
            canshu.clear();
            guige.clear();
            tab1RyAdapter.clear();
            loadData();
        });
    }

    /**
     * One request per call. On success, fields are replaced and header widgets rewritten; both
     * success and error stop the refresh spinner.
     */
    private void loadData() {
        // 请求数据
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        HttpUtils.request("/api/index/fenlei_info", map,
                new HttpUTilsRequestCallback<ProductInfo>(ProductInfo.class) {
                    @Override
                    public void success(ProductInfo productInfo) {
                        // Stopped first, so the spinner ends even if filling the header throws
                        // later.
                        refreshLayout.finishRefresh(true);
                        data = productInfo.data;
                        ProductInfo.ShareDTO share = productInfo.share;
                        // The share block carries both the share URL and the default delivery
                        // address, which is shown as province + city + area + detail.
                        if (null != share) {
                            shareUrl = share.share;
                            addressData = share.address;
                            if (null != addressData)
                                tv_shouhuo_adress.setText(addressData.province + addressData.city + addressData.area + addressData.info);
                        }
                        if (null != data) {
                            if (data.up == 1) {
                                mFailureIv.setVisibility(View.VISIBLE);
                            } else {
                                mFailureIv.setVisibility(View.GONE);
                            }

                            List<ProductInfo.DataDTO.BannerDTO> banner = data.banner;
                            List<ProductInfo.DataDTO.InfoDTO> info = data.info;
                            // These fields take the response lists as they are; banner_view
                            // replaces its pages, while the detail adapter appends.
                            canshu = data.canshu;
                            baozhang = data.baozhang;
                            guige = data.guige;
                            banner_view.refreshData(banner);
                            tab1RyAdapter.addAll(info);

                            // daofu == 1 shows postage paid on delivery; any other value shows the
                            // freight text from the response.
                            if (productInfo.data.daofu == 1) {
                                tv_postage.setText("邮费到付");
                            } else {
                                tv_postage.setText(productInfo.data.freight);
                            }

                            tv_price.setText("¥ " + productInfo.data.price);
                            tv_hintprice.setText("¥" + productInfo.data.price_yuan);
                            LogUtils.d("data stock: "+data.stock );
                            tv_stock_count.setText("库存" + data.stock + "件");
                            tv_sale_count.setText("月销" + productInfo.data.sale + "件");
                            tv_des.setText(productInfo.data.name);
                            if (TextUtils.isEmpty(productInfo.data.content)) {
                                tv_des_content.setVisibility(View.GONE);
                            } else {
                                tv_des_content.setVisibility(View.VISIBLE);
                                tv_des_content.setText(productInfo.data.content);
                            }

                            tv_adress.setText(productInfo.data.address);

                            // Thresholds for checkOut. With num1 = 0 and num2 = 0, every quantity
                            // uses the base tier.
                            num1 = data.num1;
                            num2 = data.num2;
                        }
                        if (data != null && data.baozhang != null) {
                            List<String> guarantees = data.baozhang.data;
                            String s = "";
                            // Joins the guarantee lines with a trailing space each, e.g. ["A",
                            // "B"] gives "A B ".
                            for (int i = 0; i < guarantees.size(); i++) {
                                s += guarantees.get(i) + " ";
                            }

                            tv_guarantee.setText(s);
                        }


                        LogUtils.d(guigeadapter + "  :>>>>>>>>>guigeadapter:" + (guige != null ? guige.size() : 0));
                        if (guige != null) {
                            //设置默认规格
                            if (listguige.size() <= 0) {
                                for (int i = 0; i < guige.size(); i++) {
                                    listguige.add(0);
                                    listguigeprice.add(0.0);
                                }
                            }
                            String s = "已选: ";
                            if (guige.size() > 0) {
                                // Builds the summary from the chosen labels, comma-separated with
                                // no comma after the last. For example, red and L give "已选:
                                // red，L".
                                for (int i = 0; i < guige.size(); i++) {
                                    ProductInfo.DataDTO.GuigeDTO guigeDTO = guige.get(i);
                                    if (i == guige.size() - 1)
                                        s += guigeDTO.data.get(listguige.get(i));
                                    else
                                        s += guigeDTO.data.get(listguige.get(i)) + "，";
                                }
                            }
                            if (tv_choice != null)
                                tv_choice.setText(s);
                        }

                        // Parameter summary such as "Weight:2kg Size:L ", each pair followed by a
                        // space.
                        String s = "";
                        if (data != null && data.canshu != null) {
                            if (data.canshu != null) {
                                for (int i = 0; i < productInfo.data.canshu.size(); i++) {
                                    ProductInfo.DataDTO.CanshuDTO canshuDTO = data.canshu.get(i);
                                    s = s + canshuDTO.name + ":" + canshuDTO.content + " ";
                                }
                            }
                            tv_params.setText(s);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // The base callback handles the error itself; this override only stops the
                        // refresh spinner.
                        super.onError(error);
                        refreshLayout.finishRefresh(true);
                    }
                });
    }

    /**
     * 跳转到地址界面
     */
    private void setDefaultAdress() {
        // Opens the address list with empty arguments. The picked address replaces addressData and
        // the header line, and a null pick leaves the shown text unchanged.
        AdressListFragment fragment = new AdressListFragment();
        fragment.setOnAdressBackInfoListener(bean -> {
            addressData = bean;
            if (null != addressData)
                tv_shouhuo_adress.setText(addressData.province + addressData.city + addressData.area + addressData.info);
        });
        Bundle arg_default = new Bundle();
        fragment.setArguments(arg_default);
        startFragment(fragment);
    }

    /**
     * One banner page per BannerDTO; the picture is scaled to fit inside the page without
     * cropping.
     */
    class SimpleAdapter extends BaseBannerAdapter<ProductInfo.DataDTO.BannerDTO> {
        @Override
        protected void bindData(BaseViewHolder<ProductInfo.DataDTO.BannerDTO> holder, ProductInfo.DataDTO.BannerDTO itemData, int position, int pageSize) {
            ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            HttpUtils.intoNoHttp(ProductInfoFragment.this, itemData.pic, imageView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_vp_view;
        }
    }

    private void setupRoundRectIndicator(BannerViewPager viewPager) {
        // With mSlideMode 2, both the checked and the normal width are 10dp, so only the colour
        // tells the selected page apart.
        int checkedWidth = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int normalWidth = getNormalWidth();
        // 4: 圆角矩形指示器
        viewPager.setIndicatorStyle(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(4))
                .setIndicatorSlideMode(mSlideMode)
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.normal_color), getActivity().getResources().getColor(R.color.color88ffffff))
                .setIndicatorSliderWidth(normalWidth, checkedWidth);
    }

    private int getNormalWidth() {
        // Modes 2, 3 and 5 draw unselected sliders 10dp wide; every other mode uses 4dp.
        if (mSlideMode == 2 || mSlideMode == 3 || mSlideMode == 5) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_10);
        } else {
            return getResources().getDimensionPixelOffset(R.dimen.dp_4);
        }
    }

    /**
     * Quantity in the sheet. It is reset to 1 on each open and forced to 0 when the chosen
     * combination has no stock.
     */
    private int buyCount = 1;
    /**
     * Unit price times buyCount, set by intensity. It stays null until checkOut first reaches
     * intensity, and is sent as the order's "total".
     */
    private Double totalPrice;

    /**
     * 规格与数量选择弹框
     *
     * @param isbuy true 立即购买，false 加入购物车
     */
    private void buy(boolean isbuy) {
        // Each call inflates a new sheet and reassigns the sheet widget fields, so all listeners
        // and intensity write into the newest sheet.
        try {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
            View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_info_bt_buy_dialog_view, null);
            ImageView iv_icon = sheetView.findViewById(R.id.iv_icon);
            tv_price1_buydialog = sheetView.findViewById(R.id.tv_price);
            edi_num = sheetView.findViewById(R.id.edi_num);
            mGStockTv = sheetView.findViewById(R.id.mGStockTv);
            // Not focusable, so the quantity changes only through the minus and plus buttons,
            // which keep it within 1 to stock.
            edi_num.setFocusable(false);
            edi_num.setFocusableInTouchMode(false);
            TextView bt_sub = sheetView.findViewById(R.id.bt_sub);
            TextView bt_add = sheetView.findViewById(R.id.bt_add);
            Button bt_xiadan = sheetView.findViewById(R.id.bt_xiadan);
            HttpUtils.intoNoHttp(ProductInfoFragment.this, data.pic, iv_icon);//图片
            EasyRecyclerView ry_guige = sheetView.findViewById(R.id.ry_guige);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry_guige.setLayoutManager(linearLayoutManager);
            // A new adapter per sheet; the listener set on it below holds the selection logic.
            guigeadapter = new GuigeRyAdapter(getActivity());
            ry_guige.setAdapter(guigeadapter);
            buyCount = 1;
            if (guige != null) {
                //设置默认规格
                guigeadapter.addAll(guige);
                if (listguige.size() <= 0)
                    for (int i = 0; i < guige.size(); i++) {
                        listguige.add(0);
                        listguigeprice.add(0.0);
                    }
                // Restores each group's highlighted option from listguige, so the sheet opens with
                // the previous choice.
                for (int i = 0; i < listguige.size(); i++) {
                    LogUtils.d("listguige:" + listguige.size() + "  count: " + guigeadapter.getCount());
                    guigeadapter.getItem(i).choiceposition = listguige.get(i);
                    guigeadapter.notifyDataSetChanged();
                }
            }
            // 减号监听
            bt_sub.setOnClickListener(view -> {
                // The floor is 1. Leaving the stock limit clears buyLimit on the group last
                // touched, and the total is re-priced.
                if (buyCount > 1) {
                    buyCount -= 1;
                    edi_num.setText(buyCount + "");
                    guigeadapter.getItem(mPosition).buyLimit = false;
                    guigeadapter.notifyDataSetChanged();
                    checkOut();
                }
            });

            // 加号监听
            bt_add.setOnClickListener(view -> {
                // Counts up only while stock is known and below it. For example, with stock 3,
                // going from 2 to 3 reaches the limit and marks buyLimit.
                if (buyCount < mGStock && mGStock != -1) {
                    buyCount += 1;
                    edi_num.setText(buyCount + "");
                    checkOut();
                    if (buyCount == mGStock) {
                        guigeadapter.getItem(mPosition).buyLimit = true;
                        guigeadapter.notifyDataSetChanged();
                    }
                }
            });

            //立即购买
            bt_xiadan.setOnClickListener(view -> {
                // A count of 0 means the combination has no stock, so neither path proceeds.
                if (buyCount <= 0) {
                    ToastUtil.showShortToast("库存不足！");
                    return;
                }
                if (isbuy) {//购买
                    JSONObject json1 = new JSONObject();
                    String guigejosn = "";
                    try {
                        // guigejosn collects the chosen labels, each preceded by a space (e.g. "
                        // red L"), and is passed to the order page as "guige".
                        for (int i = 0; i < guige.size(); i++) {
                            JSONObject tempjson = new JSONObject();
                            tempjson.put("name", guige.get(i).name);
                            tempjson.put("value", guige.get(i).data.get(listguige.get(i)));
                            tempjson.put("price", listguigeprice.get(i) + "");
                            json1.put(i + "", tempjson);
                            guigejosn += " " + guige.get(i).data.get(listguige.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        json1.toString();
                        try {
                            OrderInfoFragment fragment = new OrderInfoFragment();
                            Bundle args = new Bundle();
                            args.putString("shopname", data.shopName);
                            args.putString("pname", data.name);
                            args.putString("id", data.id + "");
                            args.putString("postprice", data.freight + "");
                            args.putString("icon", data.pic);
                            args.putString("guige", guigejosn);
                            if (baozhang != null)
                                args.putString("baozhang", tv_guarantee.getText().toString());
                            // Despite its key, "guigejson" carries the id of the guige_stock entry
                            // at mChoosePos (empty for a product without entries).
                            args.putString("guigejson", data.guige_stock.isEmpty() ? "" : data.guige_stock.get(mChoosePos).id + "");
                            args.putString("total", totalPrice + "");
                            // Pay total = goods total + freight, for example 37.5 + 8 = 45.5. A
                            // freight text that is not a number adds nothing.
                            double freight = 0.0;
                            try {
                                freight = Double.parseDouble(data.freight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            args.putString("totalpay", StringUtils.doubleAdd(totalPrice, freight) + "");
                            args.putString("count", buyCount + "");
                            // addressData is dereferenced here before the null test two lines
                            // below; any exception from it is caught by the surrounding catch and
                            // no page opens.
                            args.putInt("aid", addressData.id);
                            args.putString("nm", addressData.name + "  " + addressData.mobile);
                            if (null != addressData)
                                args.putString("adress", addressData.province + addressData.city + addressData.area);
                            args.putString("adressd", addressData.info);
                            fragment.setArguments(args);
                            startFragment(fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else
                //添加购物车
                {
                    // Each group's name, value, price and id go into the array. guigeId ends as
                    // the last group's id, and addShopCart is called even if the loop throws.
                    JSONArray json = new JSONArray();
                    String guigeId = "";
                    try {
                        for (int i = 0; i < guige.size(); i++) {
                            JSONObject tempjson = new JSONObject();
                            tempjson.put("name", guige.get(i).name);
                            tempjson.put("value", guige.get(i).data.get(listguige.get(i)));
                            tempjson.put("price", listguigeprice.get(i) + "");
                            tempjson.put("guigeid", guige.get(i).id);
                            guigeId = guige.get(i).id + "";
                            json.put(tempjson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        json.toString();
                        addShopCart(guigeId);
                    }
                }
                // The sheet closes after either path, including when the order page failed to
                // open.
                if (buySheet != null) buySheet.dismiss();
            });
            // Prices the initial quantity of 1 before the stock check below can change it.
            checkOut();

            // Reads stock for the entry at mChoosePos, so a reopened sheet shows the last chosen
            // combination. With zero stock, the quantity becomes 0 and the first group is marked
            // as at its limit.
            if (data != null && !data.guige_stock.isEmpty()) {
                ProductInfo.DataDTO.GuigeStockDTO guigeStockDTO = data.guige_stock.get(mChoosePos);
                mGStock = guigeStockDTO.stock;
                mGStockTv.setText(guigeStockDTO.stock + "件");
                ProductInfo.DataDTO.GuigeDTO guigeDTO = guigeadapter.getItem(0);
                if (guigeStockDTO.stock > 0) {
                    guigeDTO.buyLimit = false;
                } else {
                    guigeDTO.buyLimit = true;
                    buyCount = 0;
                    edi_num.setText("0");
                }
                guigeadapter.notifyDataSetChanged();
                checkOut();
            }

            // value is the option index inside the touched group. guige_stock has one entry per
            // combination of options, the last group varying fastest, so the entry's index comes
            // from the choices of all groups; with one group it is value itself.
            guigeadapter.setListener((position, value) -> {
                listguige.set(position, value);
                ProductInfo.DataDTO.GuigeDTO guigeDTO = guigeadapter.getItem(position);
                // Builds the index in mixed radix over group sizes. With groups of 2 and 3 options
                // and choices 1 and 2, stockPos = (0 * 2 + 1) * 3 + 2 = 5.
                int stockPos = 0;
                for (int i = 0; i < guige.size(); i++)
                    stockPos = stockPos * guige.get(i).data.size() + listguige.get(i);

                ProductInfo.DataDTO.GuigeStockDTO guigeStockDTO = data.guige_stock.get(stockPos);
                mGStockTv.setText(guigeStockDTO.stock + "件");
                mGStock = guigeStockDTO.stock;
                mPosition = position;
                guigeDTO.choiceposition = value;
                if (guigeStockDTO.stock > 0) {
                    guigeDTO.buyLimit = false;
                    // The quantity resets to 1 only when the combination changes, so tapping the
                    // already chosen option keeps the count.
                    if (!mChoosePos.equals(stockPos)) {
                        buyCount = 1;
                        edi_num.setText("1");
                    }
                } else {
                    guigeDTO.buyLimit = true;
                    buyCount = 0;
                    edi_num.setText("0");
                }
                // Updated after the comparison above, which needs the previous index.
                mChoosePos = stockPos;
                guigeadapter.notifyDataSetChanged();
                // A price0 that cannot be parsed is priced as checkOut prices it: the product price.
                try {
                    // A parsed negative price0 skips re-pricing, so the previous total stays
                    // shown.
                    if (Double.parseDouble(guigeStockDTO.price0) >= 0) {
                        checkOut();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkOut();
                }
                // Also rewrites the header's chosen-spec line so the page matches the sheet.
                String s = "已选: ";
                if (guige != null) {
                    if (guige.size() > 0) {
                        for (int i = 0; i < listguige.size(); i++) {
                            ProductInfo.DataDTO.GuigeDTO guigeDTOs = guige.get(i);
                            if (i == guige.size() - 1)
                                s += guigeDTOs.data.get(listguige.get(i));
                            else
                                s += guigeDTOs.data.get(listguige.get(i)) + "，";
                        }
                    }
                    if (tv_choice != null)
                        tv_choice.setText(s);
                }
            });

            // The sheet holds only the custom view: draggable, left-aligned and without a cancel
            // button.
            buySheet = builder
                    .addContentHeaderView(sheetView).setAllowDrag(true)
                    .setGravityCenter(false).setCheckedIndex(3).setAddCancelBtn(false)
                    .build();
            buySheet.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加入购物车
    private void addShopCart(String guigeId) {
        // The cart entry is keyed by the guige_stock id at mChoosePos (empty for a product without
        // entries), with the current buyCount as quantity.
        String guigejson = data.guige_stock.isEmpty() ? "" : data.guige_stock.get(mChoosePos).id + "";
        // Sends the product id, the current quantity and the stock entry id. The guigeId argument
        // does not enter the request.
        Map<String, String> map = new HashMap<>();
        map.put("id", data.id + "");
        map.put("num", buyCount + "");
        map.put("guige", guigejson);
        HttpUtils.request("/api/car/inCar", map,
                new HttpUTilsRequestCallback<InShopcartBean>(InShopcartBean.class) {
                    @Override
                    public void success(InShopcartBean inShopcartBean) {
                        // code 1 reports success; any other code shows the server's message.
                        if (inShopcartBean.code == 1)
                            showMessage("加入购物车成功");
                        else
                            showMessage(inShopcartBean.msg);
                    }
                });

    }


    /**
     * 按购买数量选择价格档位
     */
    private void checkOut() {
        // Example with num1 = 5 and num2 = 10: a count of 3 gives tier 0, 7 gives tier 1 and 12
        // gives tier 2. With num1 = 5 and num2 = 0, 3 gives tier 0 and 6 gives tier 1. When no
        // branch matches, intensity is not called and the shown total stays as it was.
        int tier = 0;
        if (num1 == 0 && num2 == 0) {//都没有有限额
            tier = 0;
            intensity(tier);
        } else if (num1 > 0 && num2 > num1) {
            if (buyCount < num1 && num1 > 0) {
                tier = 0;
                intensity(tier);
            } else if (buyCount >= num1 && buyCount < num2 && num1 > 0 && num2 > 0) {
                tier = 1;
                intensity(tier);
            } else if (buyCount >= num2 && num2 > 0) {
                tier = 2;
                intensity(tier);
            } else {
                tier = 0;
                intensity(tier);
            }
        } else if (num1 > 0 && num2 <= 0) {
            if (buyCount > 0 && buyCount < num1) {
                tier = 0;
                intensity(tier);
            } else if (buyCount >= num1) {
                tier = 1;
                intensity(tier);
            }
        }

    }

    /**
     * value is the price tier from checkOut and must be 0, 1 or 2. The tier price is read from the
     * guige_stock entry at mChoosePos; a product without guige_stock entries has the product price.
     */
    private void intensity(int value) {
        // Starts at 0 so that a missing entry or an unparsable price falls through to the product
        // price below.
        Double unitPrice = 0.0;
        switch (value) {
            case 0:
                // With no guige_stock entries, stockEntry is null. The parse then throws, the
                // exception is caught, and tierPrice stays 0.
                ProductInfo.DataDTO.GuigeStockDTO stockEntry = data.guige_stock.isEmpty() ? null : data.guige_stock.get(mChoosePos);
                double tierPrice = 0.0;
                try {
                    tierPrice = Double.parseDouble(stockEntry.price0);
                    // Stores the tier price at the tier's index, which needs listguigeprice to
                    // have more entries than that index; otherwise the catch keeps the parsed
                    // price but skips the store.
                    listguigeprice.set(value, tierPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unitPrice = StringUtils.doubleAdd(unitPrice, tierPrice);
                break;
            case 1:
                ProductInfo.DataDTO.GuigeStockDTO stockEntry1 = data.guige_stock.isEmpty() ? null : data.guige_stock.get(mChoosePos);
                double tierPrice1 = 0.0;
                try {
                    tierPrice1 = Double.parseDouble(stockEntry1.price1);
                    listguigeprice.set(value, tierPrice1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unitPrice = StringUtils.doubleAdd(unitPrice, tierPrice1);
                break;
            case 2:
                ProductInfo.DataDTO.GuigeStockDTO stockEntry2 = data.guige_stock.isEmpty() ? null : data.guige_stock.get(mChoosePos);
                double tierPrice2 = 0.0;
                try {
                    tierPrice2 = Double.parseDouble(stockEntry2.price2);
                    listguigeprice.set(value, tierPrice2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unitPrice = StringUtils.doubleAdd(unitPrice, tierPrice2);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + value);
        }
        // A zero unit price, including one parsed as 0, falls back to the product price.
        if (unitPrice == 0.0) unitPrice = Double.parseDouble(data.price);

        // Example: a unit price of 12.5 and buyCount 3 give a totalPrice of 37.5, shown as
        // "¥37.5".
        totalPrice = StringUtils.doubleMultiply(unitPrice, buyCount);
        tv_price1_buydialog.setText("¥" + totalPrice);
    }

    // 产品参数弹出框
    private void params_dialog(List<ProductInfo.DataDTO.CanshuDTO> params) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());

        // One 40dp row per parameter, built as name + four spaces + content.
        for (int i = 0; i < params.size(); i++) {
            String canshu = params.get(i).name;
            String content = canshu + "    " + params.get(i).content;
            TextView tv = new TextView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(getContext(), 40));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Only the last row gets 14dp bottom padding, so rows are spaced by top padding alone.
            if (params.size() - 1 == i)
                tv.setPadding(QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 14), 0, QMUIDisplayHelper.dp2px(getContext(), 14));
            else
                tv.setPadding(QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 14), 0, 0);

            tv.setTextSize(16);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ForegroundColorSpan fcsGray = new ForegroundColorSpan(Color.parseColor("#858C96"));
            // The name is black and the content grey. For the name "Weight" (6 chars), grey starts
            // at offset 6 + 4 = 10, past the four spaces.
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, canshu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcsGray, canshu.length() + 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
            tv.setLayoutParams(lp);

            builder.addContentHeaderView(tv);
        }
        // The cancel button, labelled "确定", is the only way out besides dragging.
        QMUIBottomSheet dialog = builder.setTitle("产品参数").setAllowDrag(true).setGravityCenter(false).setCheckedIndex(3).setAddCancelBtn(true).setCancelText("确定").build();
        dialog.show();
    }

    // 产品保障成列表
    private void guarantee_dialog(List<String> guarantees, String typeGuarantee) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());

        // Every guarantee line gets the same icon, in list order.
        for (int i = 0; i < guarantees.size(); i++) {
            builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.tijiao5), guarantees.get(i));
        }
        QMUIBottomSheet dialog = builder.setTitle(typeGuarantee).setAllowDrag(true).setGravityCenter(false).setCheckedIndex(3).setAddCancelBtn(true).setCancelText("确定").build();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no event reaches a destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        buySheet = null;
        // When opened from the cart, the caller's listener is notified with an empty bundle as the
        // page goes away.
        if (isshopcar) {
            if (listener != null) listener.back(new Bundle());
        }
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posts EventStockRefresh.
     */
    @Subscribe
    public void eventRefresh(EventStockRefresh eventStockRefresh) {
        // loadData appends the detail images, so the ones shown are cleared first.
        tab1RyAdapter.clear();
        loadData();
    }

    @Override
    public void onLazyLoadData() {
    }
}
