/*
 * Binds the image list and the back button of the fragment's layout into its fields, and nulls
 * them on unbind. A missing id or a mismatched view type makes the constructor throw.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class LvDInfoFragment_ViewBinding implements Unbinder {
  private LvDInfoFragment target;

  @UiThread
  public LvDInfoFragment_ViewBinding(LvDInfoFragment target, View source) {
    this.target = target;

    target.ry_imgs = Utils.findRequiredViewAsType(source, R.id.ry_imgs, "field 'ry_imgs'", EasyRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvDInfoFragment target = this.target;
    // Only the first unbind passes; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_imgs = null;
    target.iv_back = null;
  }
}
