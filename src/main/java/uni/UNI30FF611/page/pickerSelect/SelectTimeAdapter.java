/*
 * Shows the time options in a RecyclerView and marks one as chosen by comparing each bound
 * position with selectPosition. A tap does not change selectPosition; it only reports the tapped
 * item and index to the listener. The chosen row therefore moves only when a caller sets a new
 * position and refreshes the list.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.SelectTimeBean;

/**
 * Grid adapter for the time options. The row at selectPosition (0, 全部, at first) is drawn chosen.
 */
public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.MyViewHolder> {
    private final Context context;
    private final List<SelectTimeBean> list;
    /**
     * Starts at 0, so the first option is drawn chosen until set otherwise.
     */
    private int selectPosition;
    private OnMyItemClickListener myItemClickListener;

    public SelectTimeAdapter(Context context, List<SelectTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Does not notify the adapter; without a refresh the old row stays highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_type_select_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemTitle.setText(list.get(position).getTitle());
        // Both colours are set in each branch so a recycled holder never keeps the chosen style of
        // another row.
        if (position == selectPosition) {
            holder.itemTitle.setBackgroundColor(context.getResources().getColor(R.color.e8f1ff));
            holder.itemTitle.setTextColor(context.getResources().getColor(R.color.qmui_config_color_red));
        } else {
            holder.itemTitle.setBackgroundColor(context.getResources().getColor(R.color.f5f8f8));
            holder.itemTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps do nothing.
            if (myItemClickListener != null) {
                // The position is read at tap time rather than captured at bind time, so it
                // matches the row's current place after inserts or moves.
                int p = holder.getAdapterPosition();
                myItemClickListener.onItemClick(list.get(p), p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnMyItemClickListener {
        void onItemClick(SelectTimeBean data, int yourPosition);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemTitle;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.tv_content);
        }
    }
}
