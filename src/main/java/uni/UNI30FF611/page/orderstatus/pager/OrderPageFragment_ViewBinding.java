/*
 * Binds the order list's EasyRecyclerView from the order page layout onto
 * OrderPageFragment.recyclerView, and unbind clears the field and the stored target; calling
 * unbind twice throws.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class OrderPageFragment_ViewBinding implements Unbinder {
  private OrderPageFragment target;

  @UiThread
  public OrderPageFragment_ViewBinding(OrderPageFragment target, View source) {
    this.target = target;

    // Throws if R.id.order_page_ry is absent from source or is not an EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_page_ry, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
