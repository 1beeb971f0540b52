/*
 * Shows the user's cart grouped into one row per store, tracks which items are selected, and sends
 * the selection to checkout or removal. Loading happens only through the list's refresh listener:
 * refresh(), called from onResume, from an EventShopRefresh event or when a child page reports
 * back, starts the spinner, and the spinner's listener calls requestallData. The adapter's
 * checkbox callbacks, the select-all box and the remove button all edit the shared dataDTOS list,
 * then call sizes() and totalMoney() to update the bottom bar. Only items whose up and
 * guige_shixiao are both 0 count toward the total and go to OrderInfoListFragment.
 */
package uni.UNI30FF611.page.shopcart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.bean.BaseBean;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.bean.ShopOutCartList;
import uni.UNI30FF611.bean.event.EventShopRefresh;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.orderstatus.pager.OrderInfoListFragment;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UserUtils;

public class ShopCartFragment extends BaseLazyFragment {
    @BindView(R.id.shop_cart_ry)
    EasyRecyclerView recyclerView;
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
    private ShopCartRyAdapter tab1RyAdapter;
    private AdressItemBean addressData = new AdressItemBean();
    private ArrayList<ShopCartList.DataDTO> dataDTOS = new ArrayList<>();//已选中的商品，结算与移除时使用
    /**
     * Items from the last successful list response, grouped by bid; each entry becomes one store
     * row, and the map is cleared and refilled on every successful load.
     */
    private HashMap<Integer, List<ShopCartList.DataDTO>> mapBeans = new HashMap<Integer, List<ShopCartList.DataDTO>>();
    /**
     * Recomputed only by totalMoney(). It includes the freight of every payable selected item.
     */
    private double totalMoney = 0;
    @Override
    protected void initView(View view) {
        // EventBus rejects a subscriber that is already registered, so the check keeps a second
        // register call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRy();
        // This listener is the only place that loads the cart; a logged-out user gets the spinner
        // but no request.
        recyclerView.setRefreshListener(()->{
            if (UserUtils.isLogin())
                requestallData();
        });
        bt_pay.setOnClickListener(view1 -> {
            // dataDTOS is created at declaration and never reassigned, so in practice this only
            // tests for an empty selection; a selection made only of unpayable items is caught at
            // the isEmpty check below.
            if (dataDTOS != null && dataDTOS.size() == 0) {
                showMessage("请选择商品");
                return;
            }
            OrderInfoListFragment orderInfoListFragment = new OrderInfoListFragment();
            // When the order page reports back, the cart reloads so that items that were ordered
            // drop out of the list.
            orderInfoListFragment.setListener(isUpdate->{
                refresh();
            });
            Bundle orderBundle = new Bundle();
            ArrayList<ShopCartList.DataDTO> shopCartDataList = new ArrayList<>();
            for (int i = 0; i < dataDTOS.size(); i++) {
                ShopCartList.DataDTO dataDTO = dataDTOS.get(i);
                // Skips items with up or guige_shixiao set to 1, the same filter totalMoney()
                // uses, so the "total" passed on covers exactly these items; for example,
                // selecting A (up 0) and B (up 1) sends only A.
                if (dataDTO.up==1||dataDTO.guige_shixiao==1){
                } else {
                    shopCartDataList.add(dataDTOS.get(i));
                }
            }
            // Returns without a message when every selected item is unpayable.
            if (shopCartDataList.isEmpty()) return;
            orderBundle.putSerializable("list", shopCartDataList);
            // Passes the last value computed by totalMoney(), freight included, as a string such
            // as "25.0".
            orderBundle.putString("total", "" + totalMoney);
            orderInfoListFragment.setArguments(orderBundle);
            startFragment(orderInfoListFragment);
        });

        // For each selected item, scans every store row, deletes entries with the same id and
        // drops rows that become empty, while building a comma-joined id string for the server
        // request.
        bt_remove.setOnClickListener(view1 -> {
            try {
                if (dataDTOS.size()>0){
                    LogUtils.d("initView --size>>>>>>>>>"+dataDTOS.size());
                    String ids="";
                    for(int i=0;i<dataDTOS.size();i++){
                        ShopCartList.DataDTO selected = dataDTOS.get(i);
                        LogUtils.d(">>>>>>>>>>listdat: "+selected);
                        for(int k=0;k<tab1RyAdapter.getCount();k++){
                            ShopOutCartList item = tab1RyAdapter.getAllData().get(k);
                            List<ShopCartList.DataDTO> data = item.data;
                            for(int j=0;j<data.size();j++){
                                ShopCartList.DataDTO dataDTO = data.get(j);
                                LogUtils.d(">>>>>>>>>>id: "+dataDTO.id+" daid: "+selected.id);
                                if (dataDTO.id==(selected.id)){
                                    data.remove(dataDTO);
                                }
                                // A store whose item list is now empty is taken out of the
                                // adapter.
                                if (data.size()==0){
                                    ShopOutCartList item1 = tab1RyAdapter.getItem(k);
                                    tab1RyAdapter.remove(item1);
                                }
                            }
                        }
                        // Only the last id has no trailing comma, so ids 3 and 7 give "3,7".
                        if((dataDTOS.size()-1)==i){
                            ids+=selected.id;
                        }else{
                            ids+=(selected.id+",");
                        }
                        LogUtils.d("initView --移除了>>>>>>>>>"+selected.info.store);
                    }
                    // The local lists are already edited before the request goes out, and nothing
                    // in the callback restores them if the server refuses.
                    requstRemove(ids);
                    dataDTOS.clear();
                    LogUtils.d("initView --size>>>>>>>>>"+dataDTOS.size());
                    sizes();
                    // The selection was just cleared, so this compares 0 with the row count: the
                    // box ends up checked only when no store rows remain.
                    if (dataDTOS.size() == tab1RyAdapter.getCount()) {
                        bt_choice_all.setChecked(true);
                    } else {
                        bt_choice_all.setChecked(false);
                    }
                    tab1RyAdapter.notifyDataSetChanged();
                    totalMoney();
                }else{
                    showMessage("未选中商品");
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });

        // Checking the box selects every payable item in every store and adds each one to dataDTOS
        // once; unchecking clears the flag on every item and removes each one from the selection.
        // Items with up or guige_shixiao set stay unselected even when the box is on.
        bt_choice_all.setOnClickListener(view1 -> {
            try {
                if (bt_choice_all.isChecked()) {
                    for (int z = 0; z < tab1RyAdapter.getCount(); z++) {
                        // The store adapter is looked up by the same index as the store row it
                        // belongs to.
                        ShopCartRyAdapter.StoreRyAdapter storeRyAdapter = tab1RyAdapter.getStoreRyAdapters().get(z);
                        for (int i = 0; i < storeRyAdapter.getCount(); i++) {
                            ShopCartList.DataDTO detailBean = storeRyAdapter.getItem(i);
                            if (detailBean.up==0&&detailBean.guige_shixiao==0) {
                                detailBean.ischoice = true;
                                if (!dataDTOS.contains(detailBean)) {
                                    dataDTOS.add(detailBean);
                                }
                            }
                        }
                    }
                } else {
                    for (int z = 0; z < tab1RyAdapter.getCount(); z++) {
                        ShopCartRyAdapter.StoreRyAdapter storeRyAdapter = tab1RyAdapter.getStoreRyAdapters().get(z);
                        for (int i = 0; i < storeRyAdapter.getCount(); i++) {
                            ShopCartList.DataDTO detailBean = storeRyAdapter.getItem(i);
                            detailBean.ischoice = false;
                            if (dataDTOS.contains(detailBean)) {
                                dataDTOS.remove(detailBean);
                            }
                        }
                    }
                }
                tab1RyAdapter.notifyDataSetChanged();
                sizes();
                totalMoney();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts the id string under "id" to /api/car/outCar. Only code 1 gives feedback, a toast and a
     * redraw; any other code is silent.
     */
    public void requstRemove(String id){
        LogUtils.d("initView --size>>>>>>>>> id:"+id);
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.request("/api/car/outCar", map, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
            @Override
            public void success(final BaseBean response) {
                if (response.code == 1) {
                    ToastUtil.showShortToast("移除购物车成功");
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Loads the cart with the user's token. On code 1 it resets the selection and the select-all
     * box, drops items without info, groups the rest by bid, and builds one ShopOutCartList per
     * store with its freight summed.
     */
    public void requestallData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        HttpUtils.request("/api/car/lists", map, new HttpUTilsRequestCallback<ShopCartList>(ShopCartList.class) {
            @Override
            public void success(final ShopCartList response) {
                try {
                    if (response.code == 1) {
                        bt_choice_all.setChecked(false);
                        dataDTOS.clear();
                        tab1RyAdapter.clear();
                        mapBeans.clear();
                        int invalidCount=0;
                        for(int i=0;i<response.data.size();i++){
                            ShopCartList.DataDTO dataDTO = response.data.get(i);
                            // The flag makes totalMoney() price this item by initMoney instead of
                            // parsing money.
                            dataDTO.initMoneyFlag = true;
                            // Items without info are dropped and counted; for example, two of them
                            // produce the message "2件商品已失效!!".
                            if (dataDTO.info==null){
                                invalidCount++;
                                continue;
                            }
                            int key = dataDTO.bid;
                            if (mapBeans.containsKey(key)) {
                                List<ShopCartList.DataDTO> list1 = mapBeans.get(key);
                                list1.add(dataDTO);
                            } else {
                                List<ShopCartList.DataDTO> list = new ArrayList<>();
                                list.add(dataDTO);
                                mapBeans.put(key, list);
                            }
                        }
                        if (invalidCount>0){
                            showMessage(invalidCount+"件商品已失效!!");
                        }
                        List<ShopOutCartList> storeRows=new ArrayList<>();
                        // The map is iterated in HashMap order, so the store rows need not follow
                        // the order of the response.
                        for (Map.Entry<Integer, List<ShopCartList.DataDTO>> entry : mapBeans.entrySet()) {
                            List<ShopCartList.DataDTO> value = entry.getValue();
                            ShopOutCartList outCartList = new ShopOutCartList();
                            // Each list is created holding one item, so index 0 always exists.
                            outCartList.name = value.get(0).info.store;
                            for (int j=0;j<value.size();j++){
                                // Each item's freight string is parsed and added to the row's
                                // freight, which is stored back as a string; a non-numeric value
                                // throws and ends in the catch below.
                                outCartList.freight=   String.valueOf(StringUtils.doubleAdd(Double.parseDouble(outCartList.freight),Double.parseDouble(value.get(j).freight)));
                            }
                            outCartList.data=value;
                            storeRows.add(outCartList);
                        }
                        tab1RyAdapter.addAll(storeRows);
                        sizes();
                        totalMoney();
                    } else {
                        showMessage(response.msg);
                        tab1RyAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    tab1RyAdapter.notifyDataSetChanged();
                }
            }

            // On a network error the previous rows stay as they were; the code only logs and
            // redraws.
            @Override
            public void onError(int code) {
                LogUtils.d("shopcode"+code);
                tab1RyAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * Shows the bottom bar and the remove button when something is selected; when the selection is
     * empty, only the remove button is hidden and ll_bottom keeps its visibility.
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
     * Sets up a vertical list with 10dp spacing and wires the adapter's callbacks back to this
     * fragment's selection state.
     */
    private void initRy() {
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(QMUIDisplayHelper.dp2px(getMyApp(), 10));
        recyclerView.addItemDecoration(itemDecoration);
        tab1RyAdapter = new ShopCartRyAdapter(getActivity(),this);
        //item里cb的点击实现
        tab1RyAdapter.setListener(new ShopCartItemClickLIstener() {
            @Override
            public void checkCLick(int groupPosition, int childPosition) {
                try {
                    ShopOutCartList item = tab1RyAdapter.getItem(groupPosition);
                    ShopCartList.DataDTO dataDTO = item.data.get(childPosition);
                    if (!dataDTO.ischoice) {
                        if (dataDTOS.contains(dataDTO)){
                            dataDTOS.remove(dataDTO);
                            LogUtils.d("initView --取消选中了>>>>>>>>>" + dataDTO.info.store);
                        }
                    } else {
                        if (!dataDTOS.contains(dataDTO)){
                            dataDTOS.add(dataDTO);
                        }
                        LogUtils.d("initView --选中了>>>>>>>>>" + dataDTO.info.store);
                    }
                    LogUtils.d("initView --选中了>>>>>>>>>" + dataDTOS.size());
                    sizes();
                    // totalSize counts every item, payable or not, while select-all only picks
                    // payable ones; with 3 items of which 1 is unpayable, selecting the 2 payable
                    // ones leaves the box unchecked.
                    int totalSize = 0;
                    for (int i = 0; i < tab1RyAdapter.getCount(); i++) {
                        ShopCartRyAdapter.StoreRyAdapter storeRyAdapter = tab1RyAdapter.getStoreRyAdapters().get(i);
                        int count = storeRyAdapter.getCount();
                        totalSize += count;
                    }
                    if (dataDTOS.size() == totalSize) {
                        bt_choice_all.setChecked(true);
                    } else {
                        bt_choice_all.setChecked(false);
                    }
                    tab1RyAdapter.notifyDataSetChanged();
                    totalMoney();//选中商品后计算商品总价
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void itemCLick(int groupPosition, int childPosition) {
                try {
                    ShopCartRyAdapter.StoreRyAdapter storeadapter = tab1RyAdapter.getStoreRyAdapters().get(groupPosition);
                    ProductInfoFragment productInfoFragment = new ProductInfoFragment();
                    productInfoFragment.setListener(getdatas->{
                        refresh();
                    });
                    Bundle bundle = new Bundle();
                    ShopCartList.DataDTO detailBean = storeadapter.getItem(childPosition);
                    bundle.putBoolean("isshopcar", true);
                    bundle.putString("type","1");
                    bundle.putString("id",""+detailBean.sid);
                    productInfoFragment.setArguments(bundle);
                    startFragment(productInfoFragment);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void btCountChangeCLick(int groupPosition) {
                totalMoney();
            }

        });
        //item的点击实现
        tab1RyAdapter.setOnItemClickListener(position -> {

        });
        recyclerView.setAdapter(tab1RyAdapter);

    }



    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {
    }

    /**
     * Clears the selection and unregisters from EventBus so that events stop reaching the
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dataDTOS.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Sums the prices and freight of payable selected items, the ones checkout orders. For
     * example, A (initMoney 20, freight "5") and B (up=1, freight "2") give 20 + 5 = 25, the label
     * "已选2件商品" and the button "(1)".
     */
    public void totalMoney() {
        totalMoney = 0;
        double totalFreight = 0;
        for (int i = 0; i < dataDTOS.size(); i++) {
            double showmonry=0;
            // After a fresh load, initMoneyFlag is true for every item, so initMoney is used;
            // otherwise the money string is parsed.
            if (dataDTOS.get(i).initMoneyFlag){
                showmonry=dataDTOS.get(i).initMoney;
            }else{
                showmonry=Double.parseDouble(dataDTOS.get(i).money);
            }
            Integer up = dataDTOS.get(i).up;
            Integer deleteFlag = dataDTOS.get(i).guige_shixiao;
            if (up==0&&deleteFlag==0){
                totalMoney = StringUtils.doubleAdd(totalMoney,showmonry);
                totalFreight = StringUtils.doubleAdd(totalFreight, Double.parseDouble(dataDTOS.get(i).freight));
            }

        }
        LogUtils.d("运费:"+totalFreight);
        // The freight is added once at the end, after all item prices.
        totalMoney = StringUtils.doubleAdd(totalMoney,totalFreight);
        tv_total_mon.setText("合计: ¥" + totalMoney);
        // This count includes unpayable selected items, while the pay button below counts only
        // payable ones.
        tv_choice_num.setText("已选" + dataDTOS.size() + "件商品");

        int num=0;
        for(ShopCartList.DataDTO dataDTO:dataDTOS){
            if (dataDTO.up==1||dataDTO.guige_shixiao==1){

            }else{
                num++;
            }
        }
        bt_pay.setText("去结算"+"("+num+")");
    }
    @Override
    protected int provideLayout() {
        return R.layout.fragment_shopping_cart_layout;
    }

    @Override
    public void onResume() {
        // The cart reloads every time the fragment resumes.
        super.onResume();
        LogUtils.d("shop refresh"+recyclerView);
        refresh();
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void eventRefresh(EventShopRefresh eventShopRefresh){
        refresh();
    }

    public void refresh(){
        if (UserUtils.isLogin()){
            // The recyclerView can be null before views are bound or after unbinding.
            // setRefreshing(true, true) shows the spinner and also fires the refresh listener,
            // which does the load.
            if (recyclerView != null){
                recyclerView.setRefreshing(true,true);
            }
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops the spinner when the fragment stops, so it is not left running on the next start.
        if (recyclerView != null){
            recyclerView.setRefreshing(false);
        }
    }
}
