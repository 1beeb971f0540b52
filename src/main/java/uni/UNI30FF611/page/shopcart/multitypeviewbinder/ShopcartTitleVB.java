/*
 * Binds store header items (ShopOutCartList) to ShopcartViewHolder, which inflates its own header
 * layout. The int 0 passed to its constructor is not read.
 */
package uni.UNI30FF611.page.shopcart.multitypeviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewBinder;

import uni.UNI30FF611.bean.ShopOutCartList;

public class ShopcartTitleVB extends ItemViewBinder<ShopOutCartList, ShopcartViewHolder> {
    @NonNull
    @Override
    public ShopcartViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShopcartViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopcartViewHolder holder, ShopOutCartList item) {
        holder.setData(item);
    }
}
