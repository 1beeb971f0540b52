/*
 * Binds AddAdressFragment's annotated view fields. The constructor looks up each field by id under
 * the given root view. unbind sets them all back to null so the fragment no longer holds those
 * views. Binding needs the root to be inflated already, and unbind may run only once per binding.
 */
package uni.UNI30FF611.page.adress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import uni.UNI30FF611.R;

public class AddAdressFragment_ViewBinding implements Unbinder {
  private AddAdressFragment target;

  @UiThread
  public AddAdressFragment_ViewBinding(AddAdressFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so a
    // mismatched layout fails here at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", EditText.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_adress_info = Utils.findRequiredViewAsType(source, R.id.tv_adress_info, "field 'tv_adress_info'", EditText.class);
    target.bt_adress = Utils.findRequiredViewAsType(source, R.id.bt_adress, "field 'bt_adress'", Button.class);
    target.item_group = Utils.findRequiredViewAsType(source, R.id.item_group, "field 'item_group'", QMUIGroupListView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdressFragment target = this.target;
    // A second unbind call reaches this line and throws, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phonenum = null;
    target.tv_adress = null;
    target.tv_adress_info = null;
    target.bt_adress = null;
    target.item_group = null;
    target.topbar = null;
  }
}
