/*
 * Binds the detail fragment's annotated view fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id once, and unbind may run only once
 * per binding.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI30FF611.R;

public class QualificationsInfoFragment_ViewBinding implements Unbinder {
  private QualificationsInfoFragment target;

  @UiThread
  public QualificationsInfoFragment_ViewBinding(QualificationsInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change that drops one of these views fails here at bind time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_wordkey = Utils.findRequiredViewAsType(source, R.id.tv_wordkey, "field 'tv_wordkey'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_qua = Utils.findRequiredViewAsType(source, R.id.iv_qua, "field 'iv_qua'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsInfoFragment target = this.target;
    // A second unbind throws rather than doing nothing. target is cleared before the fields, so
    // this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.iv_back = null;
    target.bt_back = null;
    target.tv_title = null;
    target.tv_c = null;
    target.tv_wordkey = null;
    target.tv_adress = null;
    target.tv_phone = null;
    target.iv_qua = null;
  }
}
