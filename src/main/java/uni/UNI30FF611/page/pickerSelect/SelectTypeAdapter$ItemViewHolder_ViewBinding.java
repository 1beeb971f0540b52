/*
 * Binds the row's tv_content view into the holder's tv1 field and clears it on unbind; the holder
 * must already exist, and the binding may be cleared only once.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI30FF611.R;

public class SelectTypeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectTypeAdapter.ItemViewHolder target;

  @UiThread
  public SelectTypeAdapter$ItemViewHolder_ViewBinding(SelectTypeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
