/*
 * Shows income rows from ProfitWBean in recycle_item_profit_list views. RecyclerArrayAdapter holds
 * the list, creates a holder per row through OnCreateViewHolder and calls setData to bind it. The
 * sign of the amount picks the prefix and the label for each row.
 */
package uni.UNI30FF611.page.profit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ProfitWBean;

public class ProfitListRyAdapter extends RecyclerArrayAdapter<ProfitWBean.DataDTOX.DataDTO> {

    public ProfitListRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return new ProfitListViewHolder(parent, viewType);
    }

    class ProfitListViewHolder extends BaseViewHolder<ProfitWBean.DataDTOX.DataDTO> {


        private TextView time;
        private TextView id_name;
        private TextView mon_num;
        private TextView tv_type;


        /**
         * This constructor leaves the text fields null; OnCreateViewHolder uses only the (parent,
         * viewType) one.
         */
        public ProfitListViewHolder(View view) {
            super(view);
        }

        public ProfitListViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_profit_list);
            time = $(R.id.time);
            id_name = $(R.id.id_name);
            mon_num = $(R.id.mon_num);
            tv_type = $(R.id.tv_type);
        }

        @Override
        public void setData(ProfitWBean.DataDTOX.DataDTO dto) {
            time.setText("时间：" + dto.createdtime);
            id_name.setText("来源：" + dto.name);
            // Parsed only to test the sign; the raw string is what is displayed. For example,
            // "-3.50" shows "¥ -3.50" with the refund label, and "12" shows "¥ +12". A null or
            // non-numeric string throws here.
            double money = Double.parseDouble(dto.money);
            if (money < 0) {
                mon_num.setText("¥ " + dto.money);
                tv_type.setText("用户退款扣除佣金");
            } else {
                mon_num.setText("¥ +" + dto.money);
                tv_type.setText("购买商品分佣");
            }
        }


    }

}
