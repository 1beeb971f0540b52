/*
 * Butter Knife binding for AboutFragment. The constructor fills the top bar, version text and call
 * button from the inflated view by id, throwing if one is missing or mistyped, and unbind nulls
 * them again.
 */
package uni.UNI30FF611.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Field btcall is bound to id bt_call, so renaming either side must be mirrored here.
    target.btcall = Utils.findRequiredViewAsType(source, R.id.bt_call, "field 'btcall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Throws on a second unbind, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tv_version = null;
    target.btcall = null;
  }
}
