/*
 * Binds the nine views that ApplyTuihuanFragment uses and later clears them. The constructor looks
 * each view up by id inside source, checks its type and stores it in the matching fragment field.
 * unbind nulls the same fields once, so the fragment keeps no references to the views after its
 * view is destroyed.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class ApplyTuihuanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the binding as cleared.
   */
  private ApplyTuihuanFragment target;

  @UiThread
  public ApplyTuihuanFragment_ViewBinding(ApplyTuihuanFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so
    // the layout must hold all nine views.
    target.item_tuihuan_reason = Utils.findRequiredViewAsType(source, R.id.item_tuihuan_reason, "field 'item_tuihuan_reason'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.edi_tuikuan_reason = Utils.findRequiredViewAsType(source, R.id.edi_tuikuan_reason, "field 'edi_tuikuan_reason'", EditText.class);
    target.bt_commit_apply = Utils.findRequiredViewAsType(source, R.id.bt_commit_apply, "field 'bt_commit_apply'", Button.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTuihuanFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tuihuan_reason = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_reason = null;
    target.edi_tuikuan_reason = null;
    target.bt_commit_apply = null;
    target.title1 = null;
    target.title2 = null;
    target.topbar = null;
  }
}
