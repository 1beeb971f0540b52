/*
 * Binds the list fragment's six annotated view fields to views in its inflated layout and clears
 * them on unbind. unbind may be called only once.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import uni.UNI30FF611.R;

public class QualificationsListFragment_ViewBinding implements Unbinder {
  private QualificationsListFragment target;

  @UiThread
  public QualificationsListFragment_ViewBinding(QualificationsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so the fields are
    // non-null once the constructor returns.
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.ry_bidding, "field 'mContentViewPager'", QMUIViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.edi_search = Utils.findRequiredViewAsType(source, R.id.edi_search, "field 'edi_search'", EditText.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", TextView.class);
    target.call_we = Utils.findRequiredViewAsType(source, R.id.call_we, "field 'call_we'", ImageView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsListFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to the destroyed view tree.
    target.mContentViewPager = null;
    target.iv_back = null;
    target.edi_search = null;
    target.bt_search = null;
    target.call_we = null;
    target.mTabSegment = null;
  }
}
