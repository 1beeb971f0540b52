/*
 * Shows a two-level shopping cart in which each outer row is a store and a nested list shows that
 * store's cart items through an inner adapter kept per store position. The quantity buttons change
 * an item's count locally and recompute its tiered price. They then send the one-step change to
 * the server through countChange, and the local change is undone if the server rejects it or the
 * request fails. Selection state lives on the item beans and is reported through
 * ShopCartItemClickLIstener. A store's checkbox is derived from whether all of its items are
 * chosen. Because every click handler calls that listener directly, setListener with a
 * ShopCartItemClickLIstener must be called before rows can be clicked.
 */
package uni.UNI30FF611.page.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.base.ItembtClickListener;
import uni.UNI30FF611.bean.InShopcartBean;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.bean.ShopOutCartList;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.ToastUtil;

/**
 * Outer adapter whose items are stores; each store is bound by QualificationsViewHolder.
 */
public class ShopCartRyAdapter extends RecyclerArrayAdapter<ShopOutCartList> {
    /**
     * Holds one inner adapter per outer position, indexed by that position. The whole list is
     * rebuilt in QualificationsViewHolder.setData whenever its size differs from the store count,
     * and getStoreRyAdapters returns this same list rather than a copy.
     */
    private List<StoreRyAdapter> storeRyAdapters = new ArrayList<>();
    private ItembtClickListener listener;
    /**
     * Set to the first item of whichever non-empty store was bound last, so its value depends on
     * binding order.
     */
    private ShopCartList.DataDTO data;
    /**
     * Holds the last unit price looked up by either price method. It is shared by all stores and
     * items, so it reflects only the most recent calculation.
     */
    private double choicePrice=0.00D;
    /**
     * Receives item clicks, checkbox changes and count changes; the click handlers call it without
     * a null check.
     */
    private ShopCartItemClickLIstener cartItemClickLIstener;
    private ShopCartFragment shopCartFragment;



    public List<StoreRyAdapter> getStoreRyAdapters() {
        return storeRyAdapters;
    }

    /**
     * The fragment is kept so the item rows can load images through it.
     */
    public ShopCartRyAdapter(Context context,ShopCartFragment shopCartFragment) {
        super(context);
        this.shopCartFragment=shopCartFragment;
    }

    /**
     * Every store row uses the same holder; the holder's constructor ignores viewType.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualificationsViewHolder(parent, viewType);
    }

    /**
     * The overload is chosen by argument type; this one stores the ItembtClickListener.
     */
    public void setListener(ItembtClickListener listener) {
        this.listener = listener;
    }

    /**
     * This overload sets the listener that the item and store click handlers report to.
     */
    public void setListener(ShopCartItemClickLIstener listener) {
        this.cartItemClickLIstener = listener;
    }

    /**
     * 购物车商品数量变化
     * @param position
     * @param item
     * @param count -1  +1
     */
    public void countChange(int position, ShopCartList.DataDTO item,int count) throws Exception{
        // Only item and count reach the request. The caller has already applied the delta to
        // item.num before this call.
        addShopCart(item.content,item.sid,count,item);
    }

    /**
     * 修改商品数量(每商品添加到购物车)
     * @param guige
     */
    private void addShopCart(String guige,int id,int count,ShopCartList.DataDTO item) throws Exception{
        // Sends the quantity delta, not the new total, so count is -1 or +1 here. The local num
        // has already changed, and the callbacks keep that change only when the server returns
        // code 1.
        LogUtils.d("请求信息 --开始>>>>>>>>> guige :" + guige);
        Map<String, String> map = new HashMap<>();
        // Values are sent as strings: id is the cart row's sid, num is the delta, and guige is the
        // item's content text.
        map.put("id", ""+id);
        map.put("num", ""+count);
        map.put("guige", guige);
        LogUtils.d(map);
        HttpUtils.request( "/api/car/inCar", map, new HttpUTilsRequestCallback<InShopcartBean>(InShopcartBean.class) {
            @Override
            public void success(InShopcartBean inShopcartBean) {
                // Code 1 means the server accepted the change, so the already-updated num stays as
                // it is.
                if (inShopcartBean.code==1){
                    LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>>添加购物车成功");
                    notifyDataSetChanged();
                }else{
                    // Undoes the optimistic change: a rejected -1 adds one back and a rejected +1
                    // takes one away. For example, num 3 tapped down to 2 returns to 3.
                    if(count==-1){
                        item.num++;
                    }else if(count==1){
                        item.num--;
                    }
                    // Shows the server's message so the user sees why the count went back.
                    ToastUtil.showShortToast(inShopcartBean.msg);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code) {
                // A failed request reverts num the same way a rejection does, but shows no toast.
                if(count==-1){
                    item.num++;
                }else if(count==1){
                    item.num--;
                }
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Inner adapter listing one store's cart items. outAdapterPosition ties it back to its store
     * row, so click reports carry both indexes.
     */
    public class StoreRyAdapter extends RecyclerArrayAdapter<ShopCartList.DataDTO> {

        private int outAdapterPosition;

        public StoreRyAdapter(Context context,int outAdapterPosition) {
            super(context);
            this.outAdapterPosition=outAdapterPosition;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomViewHolder(parent, viewType);
        }

        /**
         * Picks the unit-price tier by comparing num against the thresholds num1 and num2, sums
         * that price over every spec group in info.guige, and writes money times num into
         * item.money; choicePrice is overwritten as a side effect. If no branch matches, for
         * example num1 is 0 while num2 is positive, money stays 0 and item.money becomes 0 times
         * num.
         */
        private void calculatePrice(ShopCartList.DataDTO item) throws Exception{
            ShopCartList.DataDTO.InfoDTO info = item.info;
            int num = item.num;
            int cpnum1 = item.num1;
            int cpnum2 = item.num2;
            List<ShopCartList.DataDTO.InfoDTO.GuigeDTO> guigeDTOS = info.guige;
            LogUtils.d(guigeDTOS);
            double money = 0.00D;
            for (int i = 0; i < guigeDTOS.size(); i++) {

            }


            // With no thresholds set, the base tier price0 is used whatever the count.
            if (cpnum1 == 0 && cpnum2 == 0) {
                //单价
                for (int i = 0; i < guigeDTOS.size(); i++) {
                    ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                    String selectItem = item.guige;
                    // price0, price1 and price2 are comma lists parallel to the spec options in
                    // content, so the chosen spec's index in content picks the matching price.
                    String[] split = item.price0.split(",");
                    String[] guigeItem = guigeDTO.content.split(",");
                    int selectIndex = 0;
                    // Keeps the last matching index. If item.guige matches no option, the index
                    // stays 0 and the first price is used.
                    for (int j = 0; j < guigeItem.length; j++) {
                        if (selectItem.equals(guigeItem[j])) {
                            selectIndex = j;

                        }
                    }
                    // Throws if the price list has no entry at that index or the entry is not a
                    // number; the exception leaves this method and lands in the caller's catch.
                    double price = Double.parseDouble(split[selectIndex]);
                        money = StringUtils.doubleAdd(money, price );
                    choicePrice=price;
                }
            } else if (cpnum1 > 0 && cpnum2 > cpnum1) {
                //单价
                if (num > 0 && num < cpnum1) {
                    // Three tiers apply: below num1 uses price0, from num1 up to num2 uses price1,
                    // and num2 or more uses price2; a num of 0 or less fits no tier and leaves
                    // money at 0. Example: num1 10, num2 50 and num 12 select price1. With guige
                    // "red", content "blue,red" and price1 "5,4.5", the index is 1, the unit price
                    // is 4.5 and item.money becomes 4.5 times 12.
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price0.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                            money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;

                    }
                } else if (num >= cpnum1 && num <cpnum2) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        // Middle tier, from num1 inclusive up to num2 exclusive.
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price1.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);

                            money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }

                } else if (num >= cpnum2) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        // Top tier, used once num reaches num2.
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price2.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                            money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }
                }
            } else if (cpnum1 > 0 && cpnum2 <= 0) {
                //单价
                if (num > 0 && num < cpnum1) {
                    // Only two tiers exist when num2 is 0 or negative; a count below num1 pays
                    // price0.
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price0.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }
                } else if (num >= cpnum1) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        // A count of num1 or more pays price1, and there is no third tier.
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price1.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);

                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }

                }
            }
            //计算总价
            item.money = "" + StringUtils.doubleMultiply(money,item.num);
        }

        /**
         * Uses the same tier and spec lookup as calculatePrice, but returns the summed unit price
         * instead of storing a total and leaves the multiplication by num to the caller; it still
         * overwrites choicePrice.
         */
        private Double calculatePrice1(ShopCartList.DataDTO item) throws Exception{
            ShopCartList.DataDTO.InfoDTO info = item.info;
            int num = item.num;
            int cpnum1 = item.num1;
            int cpnum2 = item.num2;
            List<ShopCartList.DataDTO.InfoDTO.GuigeDTO> guigeDTOS = info.guige;
            LogUtils.d(guigeDTOS);
            double money = 0.00D;
            for (int i = 0; i < guigeDTOS.size(); i++) {

            }


            if (cpnum1 == 0 && cpnum2 == 0) {
                //单价
                for (int i = 0; i < guigeDTOS.size(); i++) {
                    ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                    String selectItem = item.guige;
                    String[] split = item.price0.split(",");
                    String[] guigeItem = guigeDTO.content.split(",");
                    int selectIndex = 0;
                    for (int j = 0; j < guigeItem.length; j++) {
                        if (selectItem.equals(guigeItem[j])) {
                            selectIndex = j;

                        }
                    }
                    double price = Double.parseDouble(split[selectIndex]);
                    money = StringUtils.doubleAdd(money, price );
                    choicePrice=price;
                }
            } else if (cpnum1 > 0 && cpnum2 > cpnum1) {
                //单价
                if (num > 0 && num < cpnum1) {
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price0.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;

                    }
                } else if (num >= cpnum1 && num <cpnum2) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price1.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);

                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }

                } else if (num >= cpnum2) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price2.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }
                }
            } else if (cpnum1 > 0 && cpnum2 <= 0) {
                //单价
                if (num > 0 && num < cpnum1) {
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price0.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);
                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }
                } else if (num >= cpnum1) {
                    //单价
                    for (int i = 0; i < guigeDTOS.size(); i++) {
                        ShopCartList.DataDTO.InfoDTO.GuigeDTO guigeDTO = guigeDTOS.get(i);
                        String selectItem = item.guige;
                        String[] split = item.price1.split(",");
                        String[] guigeItem = guigeDTO.content.split(",");
                        int selectIndex = 0;
                        for (int j = 0; j < guigeItem.length; j++) {
                            if (selectItem.equals(guigeItem[j])) {
                                selectIndex = j;

                            }
                        }
                        double price = Double.parseDouble(split[selectIndex]);

                        money = StringUtils.doubleAdd(money, price );
                        choicePrice=price;
                    }

                }
            }
            // Returns a unit price only; with a single spec group this is the tier price itself.
            return money;
        }









        /**
         * Binds one cart item row, covering the quantity controls, spec tags, price and checkbox.
         * Its listeners change the bean and report to the cart listener.
         */
        class CustomViewHolder extends BaseViewHolder<ShopCartList.DataDTO> {
            private ImageView mFailureIv;
            private ImageView iv_icon;
            private TextView tv_pname;
            private TextView tv_count;
            private TextView paymon;
            private TagFlowLayout mFlowLayout;
            private TextView bt_add;
            private TextView bt_sub;
            private CheckBox bt_choice;
            private View product_line;

            public CustomViewHolder(View itemView) {
                super(itemView);
            }

            public CustomViewHolder(ViewGroup parent, int viewType) {
                // Views are looked up once here and reused for every bind.
                super(parent, R.layout.recycle_item_home_shop_cart_list_item);
                iv_icon = $(R.id.iv_icon);
                tv_pname = $(R.id.tv_pname);
                tv_count = $(R.id.tv_count);
                mFlowLayout =  $(R.id.mFlowlayout);
                paymon =  $(R.id.paymon);
                mFailureIv = $(R.id.mFailureIv);
                bt_add = $(R.id.bt_add);
                bt_sub = $(R.id.bt_sub);
                bt_choice = $(R.id.bt_choice);
                product_line = $(R.id.product_line);


            }

            @Override
            public void setData(ShopCartList.DataDTO item) {
                try {
                    // Greys the minus button at 1 and the plus button at stock, matching the
                    // limits the click handlers below enforce.
                    if(item.num<=1){
                        bt_sub.setTextColor(Color.parseColor("#cbcbcb"));
                    }else{
                        bt_sub.setTextColor(Color.parseColor("#333333"));
                    }
                    if(item.num>=item.stock){
                        bt_add.setTextColor(Color.parseColor("#cbcbcb"));
                    }else{
                        bt_add.setTextColor(Color.parseColor("#333333"));
                    }

                   // Hides the divider under the store's last item.
                   if(this.getAdapterPosition()==getCount()-1){
                       product_line.setVisibility(View.GONE);
                    }else{
                       product_line.setVisibility(View.VISIBLE);
                   }

                    if (item != null) {
                        int up = item.up;
                        int guige_shixiao = item.guige_shixiao;
                        // A value of 1 in up or guige_shixiao shows the failure marker; the same
                        // flags make the store's select-all skip this item.
                        if (up == 1 || guige_shixiao==1) {
                            mFailureIv.setVisibility(View.VISIBLE);
                        } else {
                            mFailureIv.setVisibility(View.GONE);
                        }
                        }

                    ShopCartList.DataDTO.InfoDTO info = item.info;
                    // Everything below, including all click listeners, is set only when info is
                    // present, so a row with null info gets no new listeners on this bind.
                    if(info!=null){
                        // Loads the image for the pic path through the fragment.
                        HttpUtils.intoNoRefresh(shopCartFragment,"http://shop.example"+item.pic, iv_icon);
                        tv_pname.setText(item.name);
                        String selectSpec = item.guige;
                        tv_count.setText(""+item.num);
                        // Builds two tags: the chosen spec and the stock count.
                        String[] tags = new String[]{selectSpec, "库存："+item.stock+"件"};
                        mFlowLayout.setAdapter(new TagAdapter<String>(tags) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // Inflated against the flow layout for its layout params but not
                                // attached, since TagFlowLayout adds the returned view itself.
                                TextView tv = (TextView) LayoutInflater.from(JTAPPlication.getInstance()).
                                        inflate(R.layout.flow_tv, mFlowLayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });

                        // An empty money string shows 0 without running the price lookup.
                        if(TextUtils.isEmpty(item.money)){
                            paymon.setText(" ¥ " + 0);
                        }else{
                            // initMoneyFlag marks an item whose total has not been touched by the
                            // buttons, so the total is computed from the tiers and also saved in
                            // initMoney. The count buttons clear the flag, after which the
                            // item.money written by calculatePrice is shown.
                            if(item.initMoneyFlag){
                               //计算总价
                               Double itemMoney= calculatePrice1(item);
                                item.initMoney= StringUtils.doubleMultiply(itemMoney,item.num);
                                paymon.setText(" ¥ " + StringUtils.doubleMultiply(itemMoney,item.num));
                            }else{
                                paymon.setText(" ¥ " + item.money);
                            }

                        }

                    if(item.ischoice){
                        bt_choice.setChecked(true);
                    }else{
                        bt_choice.setChecked(false);
                    }


                    // Reports both the store index and this item's data index.
                    this.itemView.setOnClickListener(v -> {
                        cartItemClickLIstener.itemCLick(outAdapterPosition,getDataPosition());
                    });


                    // Positions are stored as view tags at bind time and read back in the
                    // handlers, so each handler acts on the row it was last bound to. getItem
                    // treats that adapter position as a data index.
                    bt_choice.setTag(getAdapterPosition());
                    bt_choice.setOnClickListener(view -> {
                        int adapterPosition = (int) view.getTag();
                        ShopCartList.DataDTO item1 = getItem(adapterPosition);
                        // The bean takes the checkbox's new state before the listener is told, so
                        // the listener sees the updated choice.
                        item1.ischoice = ((CheckBox) view).isChecked();
                        cartItemClickLIstener.checkCLick(outAdapterPosition,adapterPosition);
                        // Refreshes only this store's nested list.
                        StoreRyAdapter.this.notifyDataSetChanged();
                    });
                    bt_sub.setTag(getAdapterPosition());
                    bt_sub.setOnClickListener(v -> {
                        try {
                            //修改adapter 中 bean 中变量的值（数量 ，价格）
                            int adapterPosition = (int) v.getTag();
                            ShopCartList.DataDTO item1 = getItem(adapterPosition);
                            // The floor of 1 matches the greyed minus button; at 1 the tap does
                            // nothing.
                            if (item1.num > 1) {
                                item1.num--;
                                // Clearing the flag makes the next bind show item.money from
                                // calculatePrice instead of recomputing from the tiers.
                                item1.initMoneyFlag=false;
                                // The price is recalculated before the request goes out, so the
                                // new total shows right away.
                                calculatePrice(item1);
                                // Sends -1; addShopCart restores num if the server refuses or the
                                // request fails.
                                countChange(adapterPosition,item1,-1);
                                // Passes only the inner position, not the store position.
                                cartItemClickLIstener.btCountChangeCLick(adapterPosition);
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                    });

                    bt_add.setTag(getAdapterPosition());
                    bt_add.setOnClickListener(v -> {
                        try {
                            int adapterPosition = (int) v.getTag();
                            ShopCartList.DataDTO item1 = getItem(adapterPosition);
                            // Capped at stock, mirroring the greyed plus button.
                            if (item1.num < item1.stock) {
                                item1.num++;
                                item1.initMoneyFlag=false;
                                calculatePrice(item1);
                                // Sends +1; it is reverted on rejection or error, as on the minus
                                // path.
                                countChange(adapterPosition,item1,1);
                                cartItemClickLIstener.btCountChangeCLick(adapterPosition);
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }






            }
        }
    }

    /**
     * Binds one store row: the name, the freight, the select-all checkbox, and a nested list
     * backed by the inner adapter for this position.
     */
    class QualificationsViewHolder extends BaseViewHolder<ShopOutCartList> {

        private TextView tv_cname;
        private TextView postprice;
        private CheckBox bt_choice_call;
        private EasyRecyclerView shop_cart_store_ry;


        public QualificationsViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_home_shop_cart_list);
            tv_cname = $(R.id.tv_cname);
            postprice = $(R.id.postprice);
            bt_choice_call = $(R.id.bt_choice_call);
            shop_cart_store_ry = $(R.id.shop_cart_store_ry);
            // The nested list's layout is set once per holder, while its adapter is swapped on
            // each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            shop_cart_store_ry.setLayoutManager(layoutManager);
            // Adds 20 units of spacing between item rows through SpaceDecoration.
            shop_cart_store_ry.addItemDecoration(new SpaceDecoration(20));


        }

        public QualificationsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(ShopOutCartList item) {
            List<ShopCartList.DataDTO> items = item.data;
            // When the store count changes, all inner adapters are recreated empty, one per
            // position, and each is refilled as its store is bound. Example: going from 3 stores
            // to 2 discards all three and builds two new ones.
            if(storeRyAdapters.size()!=getCount()){
                storeRyAdapters.clear();
                for (int i = 0; i <getCount()  ; i++) {
                    StoreRyAdapter adapter = new StoreRyAdapter(getContext(),i);
                    storeRyAdapters.add(adapter);
                }

            }

            // Indexing by adapter position lets the same store reuse its inner adapter across
            // binds.
            StoreRyAdapter adapter = storeRyAdapters.get(getAdapterPosition());
            shop_cart_store_ry.setAdapter(adapter);
            // An empty store leaves the inner adapter's previous items in place.
            if(items.size()>0){
                data = items.get(0);
                adapter.clear();
                adapter.addAll(items);
            }
            // Counts the chosen items; the store box is checked only when every item is chosen. An
            // empty store therefore shows it checked, since 0 equals 0, while a store with 2 of 3
            // chosen shows it unchecked.
            int count =0;
            for (int i = 0; i <items.size() ; i++) {
                if(items.get(i).ischoice){
                    count++;
                }
            }
            LogUtils.d("choiceCount:"+count+" items.size"+items.size());
            if(count==items.size()){
                item.ischoice = true;
            }else{
                item.ischoice = false;
            }
            this.bt_choice_call.setChecked(item.ischoice);


            tv_cname.setText(item.name);
            // Shows the store's freight with a currency sign.
            postprice.setText("¥"+item.freight);//运费

            // The store's own first item decides whether the select-all listener is set.
            if(items.size()>0&&items.get(0).info!=null){

                // The store position is stored as the tag and read back when the box is clicked.
                bt_choice_call.setTag(getAdapterPosition());
                bt_choice_call.setOnClickListener(view -> {
                    int outAdapterPosition = (int) view.getTag();
                    StoreRyAdapter storeAdapter = storeRyAdapters.get(outAdapterPosition);
                    // Walks the inner adapter's items rather than item.data, so it acts on what
                    // the nested list currently holds.
                    for (int i = 0; i <storeAdapter.getCount() ; i++) {
                        ShopCartList.DataDTO item1 = storeAdapter.getItem(i);
                        // Items marked failed are skipped and keep their current choice.
                        if(item1 .up==1||item1.guige_shixiao==1){
                            continue;
                        }
                        item1.ischoice = ((CheckBox) view).isChecked();
                        // The listener is told once for each changed item, with the store index
                        // and the item index.
                        cartItemClickLIstener.checkCLick(outAdapterPosition,i);
                        // Refreshes the outer list on every iteration; rebinding the store row
                        // recomputes the store checkbox from its items.
                        notifyDataSetChanged();
                    }

                });
            }
        }
    }
}
