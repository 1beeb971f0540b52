/*
 * Shows a list of strings in a RecyclerView, one item_select_type row each, and marks one row as
 * selected by colour. Each holder wires its own click handler when it is created. bind reads the
 * row's adapter position both to pick the text and to compare it with getSelectPosition. That
 * position comes first from the blankj SPUtils preference "select_type_posion" and falls back to
 * the field set through setSelectPosition only when that preference is empty. Clicks only report
 * the item and position to the listener, so the caller must update the selection and rebind.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import uni.UNI30FF611.R;

public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.ItemViewHolder> {

    List<String> stringList = new ArrayList<>();
    private Context mcontext;
    private int selectPosition;
    private OnMyItemClickListener myItemClickListener;

    public SelectTypeAdapter(Context mcontext, List<String> stringList) {
        this.mcontext = mcontext;
        this.stringList = stringList;
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_select_type, parent, false));
    }

    /**
     * The passed index i is unused; bind reads getAdapterPosition itself.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int i) {
        holder.bind();
    }

    /**
     * A stored non-empty value wins over setSelectPosition; for example, a stored "2" highlights
     * the third row whatever the field holds. A stored value that is not an integer makes parseInt
     * throw.
     */
    public int getSelectPosition() {
        if (!SPUtils.getInstance().getString("select_type_posion").equals("")) {
            return Integer.parseInt(SPUtils.getInstance().getString("select_type_posion"));
        } else {
            return selectPosition;
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tv1;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(stringList.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        public void bind() {
            tv1.setText(stringList.get(getAdapterPosition()));
            // The selected row gets the e8f1ff background and qmui_config_color_red text. Every
            // other row is reset to f5f8f8 and black, which matters because holders are reused.
            if (getAdapterPosition() == getSelectPosition()) {
                tv1.setBackgroundColor(mcontext.getResources().getColor(R.color.e8f1ff));
                tv1.setTextColor(mcontext.getResources().getColor(R.color.qmui_config_color_red));
            } else {
                tv1.setBackgroundColor(mcontext.getResources().getColor(R.color.f5f8f8));
                tv1.setTextColor(mcontext.getResources().getColor(R.color.black));
            }
        }

    }

    public interface OnMyItemClickListener {
        /**
         * item 点击事件
         */
        void onItemClick(String item, int i);
    }

}
