/*
 * Lists the cart items on the order screen, one row per item. Each row shows the store, freight,
 * name, guarantee names, spec, line price, count and picture. It also holds an editable note that
 * a per-row TextWatcher writes into the item's edi_intro, which the fragment reads when it places
 * the order.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.ItembtClickListener;
import uni.UNI30FF611.bean.ShopCartList;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;

public class OrderInfoListRyAdapter extends RecyclerArrayAdapter<ShopCartList.DataDTO> {

     /**
      * Passed to HttpUtils.into so that image loading is tied to the hosting fragment.
      */
     Fragment fragment;
    private ItembtClickListener listener;
    public OrderInfoListRyAdapter(Context context, Fragment fragment) {
        super(context);
         this.fragment=fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder.
        return new QualificationsViewHolder(parent, viewType);
    }



    public void setListener(ItembtClickListener listener ) {
        this.listener = listener;
    }

    class QualificationsViewHolder extends BaseViewHolder<ShopCartList.DataDTO> {
        private ImageView iv_icon;
        private TextView tv_cname;
        private TextView tv_pname;
        private TextView baozhanginfo;
        private TextView guigeinfo;
        private TextView tv_express;
        private TextView tvp_price;
        private TextView tv_count;
        private EditText edi_contant;
        private MyTextWatcher watcher;

        public QualificationsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Inflates the row layout and looks up its child views by id.
         */
        public QualificationsViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_order_info_list_item);
            iv_icon = $(R.id.iv_icon);
            tv_cname = $(R.id.tv_cname);
            tv_pname = $(R.id.tv_pname);
            baozhanginfo=$(R.id.baozhanginfo);
            guigeinfo=$(R.id.guigeinfo);
            tv_express = $(R.id.tv_express);
            tvp_price = $(R.id.tvp_price);
            tv_count = $(R.id.tv_count);
            tv_pname=  $(R.id.tv_pname);
            edi_contant = $(R.id.edi_contant);
        }


        @Override
        public void setData(ShopCartList.DataDTO dataInfo) {

            tv_cname.setText(dataInfo.info.store);
            tv_express.setText("¥ " + dataInfo.freight);
            tv_pname.setText(dataInfo.name);

            String guige = dataInfo.guige;
            // A null guarantee list shows "无". Otherwise the names are joined with a leading space
            // each, so "A" and "B" give " A B".
            if(dataInfo.info. baozhang==null){
                baozhanginfo.setText("无");

            }else{
                List<ShopCartList.DataDTO.InfoDTO.BaoZhangDTO> baozhang = dataInfo.info. baozhang;
                String names="";
                for(int i=0;i< baozhang.size();i++){

                    names=names+" "+ baozhang.get(i).name;

                }
                baozhanginfo.setText(names);


            }

            guigeinfo.setText(guige);
            // Line price is unit money times num. For example, 12.5 × 3 = 37.5. After +/- in the
            // cart (initMoneyFlag false) money already holds that line total. money must parse as
            // a number, or parseDouble throws NumberFormatException.
            double linePrice = StringUtils.doubleMultiply(Double.parseDouble("" + dataInfo.money), dataInfo.initMoneyFlag ? dataInfo.num : 1);
            tvp_price.setText("¥ " + linePrice);
            tv_count.setText("x" + dataInfo.num);
            HttpUtils.into(fragment, dataInfo.pic, iv_icon);
            // The watcher captures the data position at bind time and writes notes to that item.
            // A recycled row drops the watcher of the item it showed before and shows this item's
            // note.
            edi_contant.removeTextChangedListener(watcher);
            edi_contant.setText(dataInfo.edi_intro);
            // getDataPosition is the item's index in the adapter data, so notes go to the item
            // this row currently shows.
            watcher = new MyTextWatcher(getDataPosition());
            edi_contant.addTextChangedListener(watcher);

        }
    }

    /**
     * Keeps the data index fixed when it is created and stores the typed note on that item.
     */
    class MyTextWatcher implements TextWatcher {
        private int dataPosition;

        public MyTextWatcher(int dataPosition) {
            this.dataPosition=dataPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text is written back, so clearing the field leaves the last stored
            // note on the item.
            if(s!=null&&!StringUtils.isEmpty(s.toString())){
                getAllData().get(dataPosition).edi_intro=s.toString();
            }
         }
    }
}
