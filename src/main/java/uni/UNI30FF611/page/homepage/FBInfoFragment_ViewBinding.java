/*
 * Binds the back image and the scalable info image view of the fragment's layout into its fields,
 * and nulls them on unbind. The constructor throws if either view is missing or has a different
 * type.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import uni.UNI30FF611.R;

public class FBInfoFragment_ViewBinding implements Unbinder {
  private FBInfoFragment target;

  @UiThread
  public FBInfoFragment_ViewBinding(FBInfoFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBInfoFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_info = null;
  }
}
