/*
 * Connects RegisterFragment's widget fields to the views of an inflated layout and disconnects
 * them later. The constructor looks up each id in source and assigns the matching field. unbind
 * clears those fields so the fragment holds no references to the old views, and it may run only
 * once per binding.
 */
package uni.UNI30FF611.page.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class, and the message names the field.
    target.mtv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'mtv_phonenum'", EditText.class);
    target.mtv_verification_num = Utils.findRequiredViewAsType(source, R.id.tv_verification_num, "field 'mtv_verification_num'", EditText.class);
    target.mtv_password1 = Utils.findRequiredViewAsType(source, R.id.tv_password1, "field 'mtv_password1'", EditText.class);
    target.mtv_password2 = Utils.findRequiredViewAsType(source, R.id.tv_password2, "field 'mtv_password2'", EditText.class);
    target.mtv_recommed = Utils.findRequiredViewAsType(source, R.id.tv_recommed, "field 'mtv_recommed'", EditText.class);
    target.mbt_regist = Utils.findRequiredViewAsType(source, R.id.bt_regist, "field 'mbt_regist'", Button.class);
    target.mbt_send_msg = Utils.findRequiredViewAsType(source, R.id.bt_send_msg, "field 'mbt_send_msg'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_phonenum = null;
    target.mtv_verification_num = null;
    target.mtv_password1 = null;
    target.mtv_password2 = null;
    target.mtv_recommed = null;
    target.mbt_regist = null;
    target.mbt_send_msg = null;
    target.topbar = null;
  }
}
