/*
 * Feeds a RecyclerView grid of ItemProperty titles and forwards taps to one
 * OnRecyclerViewItemClick listener. It passes the tapped position and the adapter's own list, so
 * the listener can change select flags in place and then refresh. In edit mode a selected title
 * has the e8f1ff background and red text, and the others have f5f8f8 and black text. With edit
 * mode off, every title is hidden.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.UNI30FF611.R;

public class SelectPopupTypeSelectAdapter extends RecyclerView.Adapter<SelectPopupTypeSelectAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Starts null; notifyList must supply a list before the RecyclerView calls getItemCount.
     */
    private List<ItemProperty> itemProperties;
    public OnRecyclerViewItemClick onRecyclerViewItemClick;
    private boolean isEditStatus;
    private int selectPosition;
    boolean isselectPosition=false;
    public SelectPopupTypeSelectAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPosition(int selectPosition,boolean isselectPosition) {
        this.selectPosition = selectPosition;
        this.isselectPosition =isselectPosition;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_type_select_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.itemTitle.setText(itemProperties.get(position).getTitle());
        // Edit mode shows each title and colors it from its select flag.
        if (isEditStatus) {
            holder.itemTitle.setVisibility(View.VISIBLE);
            if(itemProperties.get(position).isSelect()){
                holder.itemTitle.setBackgroundColor(context.getResources().getColor(R.color.e8f1ff));
                holder.itemTitle.setTextColor(context.getResources().getColor(R.color.qmui_config_color_red));
            }else{
                holder.itemTitle.setBackgroundColor(context.getResources().getColor(R.color.f5f8f8));
                holder.itemTitle.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder.itemTitle.setVisibility(View.GONE);
        }
        //item点击事件
        holder.itemView.setOnClickListener((view)->{
            if (onRecyclerViewItemClick != null) {
                onRecyclerViewItemClick.OnItemClick(holder.getAdapterPosition(), itemProperties);
            }
        });
    }

    public interface OnRecyclerViewItemClick {
        void OnItemClick(int position, List<ItemProperty> itemProperties);
    }

    @Override
    public int getItemCount() {
        return itemProperties.size();
    }


    /**
     * Returns the same list the adapter draws from.
     */
    public List<ItemProperty> getItemProperties() {
        return itemProperties;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyList(List<ItemProperty> mItemProperties) {
        this.itemProperties = mItemProperties;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean isEditStatus) {
        // Redraws all rows so the new visibility applies at once.
        this.isEditStatus = isEditStatus;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemTitle;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemTitle = itemView.findViewById(R.id.tv_content);

        }
    }
}
