/*
 * Connects ProfitFragment's five view fields to the views with matching ids in the inflated
 * layout, and clears them again. The constructor throws if any id is absent or has a different
 * view type, and unbind may run only once.
 */
package uni.UNI30FF611.page.profit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import uni.UNI30FF611.R;

public class ProfitFragment_ViewBinding implements Unbinder {
  private ProfitFragment target;

  @UiThread
  public ProfitFragment_ViewBinding(ProfitFragment target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so a layout change that renames tab1 or turns
    // tv_mon into another widget fails here at bind time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", QMUIViewPager.class);
    target.bt_withdrawa = Utils.findRequiredViewAsType(source, R.id.bt_withdrawa, "field 'bt_withdrawa'", Button.class);
    target.tv_mon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tv_mon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitFragment target = this.target;
    // A second unbind finds target null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.bt_withdrawa = null;
    target.tv_mon = null;
  }
}
