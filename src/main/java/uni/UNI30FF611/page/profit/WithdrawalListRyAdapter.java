/*
 * Shows withdrawal rows in recycle_item_withdrawa_list views: time, amount and a status label
 * picked from dto.type, plus a reason line for type 3 only. It is the receiving side of
 * movePosition's blink: a row whose isbackblink flag is set plays a background blink when bound,
 * then clears the flag so later rebinds do not repeat it.
 */
package uni.UNI30FF611.page.profit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.ProfitWBean;

public class WithdrawalListRyAdapter extends RecyclerArrayAdapter<ProfitWBean.DataDTOX.DataDTO> {
    public WithdrawalListRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfitListViewHolder(parent, viewType);
    }

    class ProfitListViewHolder extends BaseViewHolder<ProfitWBean.DataDTOX.DataDTO> {


        private TextView time;
        private TextView id_mon;
        private TextView withdrawa_status;
        private TextView tv_because;
        /**
         * Bound here, but the blink plays on itemView, not on this layout.
         */
        private ConstraintLayout main_layout;


        public ProfitListViewHolder(View view) {
            super(view);
        }

        public ProfitListViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_withdrawa_list);
            main_layout = $(R.id.main_layout);
            time = $(R.id.time);
            // The amount text goes into the view with id id_name.
            id_mon = $(R.id.id_name);
            withdrawa_status = $(R.id.withdrawa_status);
            tv_because = $(R.id.tv_because);
        }

        @Override
        public void setData(ProfitWBean.DataDTOX.DataDTO dto) {
            // movePosition schedules several rebinds; only the first bind after the flag is set
            // plays the blink, because the flag is cleared right after.
            if (dto.isbackblink) {
                LogUtils.d(">>>>进入 闪烁" + getDataPosition());
                QMUIViewHelper.playBackgroundBlinkAnimation(itemView, ContextCompat.getColor(getContext(), R.color.app_color_theme_3));
                dto.isbackblink = false;
            }
            // Reset on every bind because holders are reused; otherwise a holder reused from a
            // type 3 row would keep showing its reason.
            tv_because.setVisibility(View.GONE);
            time.setText("时间：" + dto.createdtime);
            id_mon.setText("提现金额：" + dto.money);
            // Unboxed in the comparisons below, so a null type throws.
            Integer type = dto.type;//0提现中 1已完成 2审核撤销 3审核不通过
            if (1 == type) {
                // The selected state is false only for type 0, so the view's drawable state can
                // set pending rows apart.
                withdrawa_status.setSelected(true);
                withdrawa_status.setText("已完成");
            } else if (type == 0) {
                withdrawa_status.setSelected(false);
                withdrawa_status.setText("提现中");
            } else if (2 == type) {
                withdrawa_status.setSelected(true);
                withdrawa_status.setText("审核撤销");
            } else if (3 == type) {
                withdrawa_status.setSelected(true);
                withdrawa_status.setText("审核不通过");
                // The reason comes from dto.name; if it is empty, the line stays hidden.
                if (!TextUtils.isEmpty(dto.name)) {
                    tv_because.setText("原因： " + dto.name);
                    tv_because.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other value shows its raw number, e.g. type 5 displays "未知状态:5".
                withdrawa_status.setSelected(true);
                withdrawa_status.setText("未知状态:" + type);
            }
        }
    }
}
