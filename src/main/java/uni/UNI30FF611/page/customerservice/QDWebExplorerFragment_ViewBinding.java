/*
 * Binds the top bar and web view container of the fragment's layout into its fields when
 * constructed, and clears those fields on unbind. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, which throws if the id is missing or the view has another type.
 */
package uni.UNI30FF611.page.customerservice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

import uni.UNI30FF611.R;

public class QDWebExplorerFragment_ViewBinding implements Unbinder {
  private QDWebExplorerFragment target;

  @UiThread
  public QDWebExplorerFragment_ViewBinding(QDWebExplorerFragment target, View source) {
    this.target = target;

    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QDWebExplorerFragment target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarLayout = null;
    target.mWebViewContainer = null;
  }
}
