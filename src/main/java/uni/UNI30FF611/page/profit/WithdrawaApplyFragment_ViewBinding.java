/*
 * Butter Knife view binder for WithdrawaApplyFragment. The constructor looks up seven views by id
 * in source and assigns them to the fragment's fields; unbind sets the same fields back to null
 * and allows only one call.
 */
package uni.UNI30FF611.page.profit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI30FF611.R;

public class WithdrawaApplyFragment_ViewBinding implements Unbinder {
  private WithdrawaApplyFragment target;

  @UiThread
  public WithdrawaApplyFragment_ViewBinding(WithdrawaApplyFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is of another type; the quoted string names the field
    // in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", EditText.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", EditText.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", EditText.class);
    target.tv_mon_count = Utils.findRequiredViewAsType(source, R.id.tv_mon_count, "field 'tv_mon_count'", EditText.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawaApplyFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_card_type = null;
    target.tv_card_name = null;
    target.tv_card_num = null;
    target.tv_mon_count = null;
    target.bt_commit = null;
    target.title = null;
  }
}
