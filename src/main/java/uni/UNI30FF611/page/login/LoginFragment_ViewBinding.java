/*
 * Binds six views of the login layout onto fields of a LoginFragment and later clears them. The
 * constructor looks up each view by id in the given root and casts it. unbind nulls the same
 * fields so the fragment stops holding the view tree. The constructor must run before unbind, and
 * unbind may run only once.
 */
package uni.UNI30FF611.page.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout and these field types must change together.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.edi_account = Utils.findRequiredViewAsType(source, R.id.edi_account, "field 'edi_account'", EditText.class);
    target.edi_password = Utils.findRequiredViewAsType(source, R.id.edi_password, "field 'edi_password'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", TextView.class);
    target.bt_forget = Utils.findRequiredViewAsType(source, R.id.bt_forget, "field 'bt_forget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.edi_account = null;
    target.edi_password = null;
    target.bt_login = null;
    target.bt_register = null;
    target.bt_forget = null;
  }
}
