/*
 * Binds the earnings list RecyclerView onto ProfitListFragment.recyclerView from the given root
 * view. unbind clears it together with the stored target; a second unbind throws.
 */
package uni.UNI30FF611.page.profit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class ProfitListFragment_ViewBinding implements Unbinder {
  private ProfitListFragment target;

  @UiThread
  public ProfitListFragment_ViewBinding(ProfitListFragment target, View source) {
    this.target = target;

    // Throws if R.id.ry_profitlist is missing or not an EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_profitlist, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
