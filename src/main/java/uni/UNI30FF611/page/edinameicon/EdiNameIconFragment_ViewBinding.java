/*
 * ButterKnife view binding for EdiNameIconFragment: the constructor looks up each annotated view
 * by id in the given root view and assigns it to the fragment's field, and unbind clears those
 * fields. It must be constructed before the fragment touches its views, and unbind can be called
 * only once.
 */
package uni.UNI30FF611.page.edinameicon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class EdiNameIconFragment_ViewBinding implements Unbinder {
  private EdiNameIconFragment target;

  @UiThread
  public EdiNameIconFragment_ViewBinding(EdiNameIconFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type; the quoted field name is used in that error message.
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.edi_name = Utils.findRequiredViewAsType(source, R.id.edi_name, "field 'edi_name'", EditText.class);
    target.permissionInfoLayout = Utils.findRequiredView(source, R.id.permissionInfoLayout, "field 'permissionInfoLayout'");
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdiNameIconFragment target = this.target;
    // A second call to unbind is rejected because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_commit = null;
    target.iv_icon = null;
    target.edi_name = null;
    target.permissionInfoLayout = null;
    target.topbar = null;
  }
}
