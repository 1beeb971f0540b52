/*
 * Fetches the cart from the "/api/car/lists" endpoint each time the list's pull-to-refresh fires,
 * groups the returned product lines by their bid, and gives the adapter one flat list. In that
 * list each store header (ShopOutCartList) comes just before its own product lines
 * (ShopCartList.DataDTO). initView registers one binder per item class, sets the refresh listener
 * and starts the first refresh. refresh() starts a reload only for a logged-in user. After a
 * successful load, sizes() and totalMoney() update the bottom bar from the dataDTOS list.
 */
package uni.UNI30FF611.page.shopcart.multitypeviewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.drakeet.multitype.MultiTypeAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.base.multitypeloadmore.Items;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.bean.ShopOutCartList;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;

/**
 * 购物车
 */
@Deprecated
public class ShopCartMultitypeFragment extends BaseLazyFragment  {
    private MultiTypeAdapter multiTypeAdapter;
    private AdressItemBean addressData = new AdressItemBean();
    @BindView(R.id.shop_cart_ry)
    EasyRecyclerView recyclerView;
    /**
     * Lines read by sizes() and totalMoney(); cleared on each successful load.
     */
    private ArrayList<ShopCartList.DataDTO> dataDTOS = new ArrayList<>();
    /**
     * Maps a store's bid to its product lines in response order; rebuilt from scratch on each
     * successful load.
     */
    private HashMap<Integer, List<ShopCartList.DataDTO>> mapBeans = new HashMap<>();
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.bt_remove)
    Button bt_remove;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.bt_choice_all)
    CheckBox bt_choice_all;

    @BindView(R.id.tv_total_mon)
    TextView tv_total_mon;

    @BindView(R.id.tv_choice_num)
    TextView tv_choice_num;
    @Override
    protected int provideLayout() {
        return R.layout.fragment_shopping_cart_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    protected void initView(View view) {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        multiTypeAdapter = new MultiTypeAdapter();
        // MultiType picks the binder by each item's runtime class, so store headers and product
        // rows can share one list.
        multiTypeAdapter.register(ShopOutCartList.class, new ShopcartTitleVB());
        multiTypeAdapter.register(ShopCartList.DataDTO.class, new ShopCartStoreListsVB(this));
        recyclerView.setAdapter(multiTypeAdapter);
        // Shows the refresh spinner; the second argument asks for the refresh listener to be
        // called, which runs requestallData.
        recyclerView.setRefreshing(true, true);

        recyclerView.setRefreshListener(() -> requestallData());
    }

    public void requestallData() {
        // The request is sent with no parameters of its own.
        Map<String, String> map = new HashMap<>();


        HttpUtils.request("/api/car/lists", map, new HttpUTilsRequestCallback<ShopCartList>(ShopCartList.class) {
            @Override
            public void success(ShopCartList response) {

                try {
                    // Only code 1 rebuilds the list; any other code shows response.msg and redraws
                    // the items already in the adapter.
                    if (response.code == 1) {
                        // The list is rebuilt below, so select-all starts unchecked.
                        bt_choice_all.setChecked(false);

                        dataDTOS.clear();
                        mapBeans.clear();
                        // Groups lines by bid; for example bids 7, 7, 9 give {7: [first, second],
                        // 9: [third]}.
                        for (int i = 0; i < response.data.size(); i++) {
                            ShopCartList.DataDTO data = response.data.get(i);
                            int bid = data.bid;
                            if (mapBeans.containsKey(bid)) {
                                mapBeans.get(bid).add(data);
                            } else {
                                List<ShopCartList.DataDTO> dataDTOList = new ArrayList<>();
                                dataDTOList.add(data);
                                mapBeans.put(bid, dataDTOList);
                            }
                        }

                        Items itemsData = new Items();

                        LogUtils.d(">>>>>>>>>>>商店: " + itemsData.size());

                        // Stores come out in HashMap iteration order, which need not match
                        // response order; products keep their order within a store.
                        for (Map.Entry<Integer, List<ShopCartList.DataDTO>> entry : mapBeans.entrySet()) {
                            List<ShopCartList.DataDTO> listBeans = entry.getValue();
                            ShopOutCartList shopOutCartList = new ShopOutCartList();
                            // Each group was created with one line, so get(0) always exists; the
                            // store name comes from that first line's info.
                            shopOutCartList.name = listBeans.get(0).info.store;
                            LogUtils.d(">>>>>>>>>>>商店: " + shopOutCartList.name);

                            // Adds only the first line's freight to the header's freight value and
                            // stores the sum back as a string; a value that is not a number throws
                            // and lands in the catch below.
                            shopOutCartList.freight = String.valueOf(StringUtils.doubleAdd(Double.parseDouble(shopOutCartList.freight), Double.parseDouble(listBeans.get(0).freight)));
                            shopOutCartList.data = listBeans;
                            itemsData.add(shopOutCartList);
                            //还要添加产品
                            itemsData.addAll(listBeans);
                            LogUtils.d(itemsData);
                        }
                        multiTypeAdapter.setItems(itemsData);
                        multiTypeAdapter.notifyDataSetChanged();
                        sizes();
                        totalMoney();

                    } else {
                          {
                            showMessage(response.msg);
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the list (for example a bad number) is printed,
                    // and the adapter redraws whatever items it held before.
                    e.printStackTrace();
                    multiTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code) {
                LogUtils.d("shopcode" + code);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private double totalMoney = 0;

    /**
     * A non-empty list shows the bottom bar and the remove button; an empty list hides only the
     * remove button and leaves ll_bottom as it was.
     */
    private void sizes() {
        if (dataDTOS.size() > 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            bt_remove.setVisibility(View.VISIBLE);
        } else {
            bt_remove.setVisibility(View.GONE);
        }
    }

    /**
     * 计算金额
     */
    public void totalMoney() {
        // Sums freight and money over dataDTOS and then adds the freight: two lines with freight
        // "5", money "10" and "20" give freight 10 and total 40.
        double freight = 0;
        totalMoney = 0;
        for (int i = 0; i < dataDTOS.size(); i++) {
            freight = StringUtils.doubleAdd(freight, Double.parseDouble(dataDTOS.get(i).freight));
            double product_total = Double.parseDouble(dataDTOS.get(i).money);
            totalMoney = StringUtils.doubleAdd(totalMoney, product_total);
        }
        LogUtils.d("运费:" + freight);
        totalMoney = StringUtils.doubleAdd(totalMoney, freight);
        tv_total_mon.setText("总计:¥" + totalMoney);

        tv_choice_num.setText("已选" + dataDTOS.size() + "件商品");
    }


    /**
     * Does nothing for a guest; otherwise starts the same refresh as initView.
     */
    public void refresh() {
        if (UserUtils.isLogin()) {
            recyclerView.setRefreshing(true, true);
        }
    }


}
