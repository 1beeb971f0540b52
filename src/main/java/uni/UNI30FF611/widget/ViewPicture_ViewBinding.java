/*
 * Binds the photo_view widget from a ViewPicture's layout into its photoView field and clears that
 * field on unbind; unbind works once, after which the nulled target makes a second call throw.
 */
package uni.UNI30FF611.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import uni.UNI30FF611.R;

public class ViewPicture_ViewBinding implements Unbinder {
  private ViewPicture target;

  @UiThread
  public ViewPicture_ViewBinding(ViewPicture target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the view is missing or is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPicture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
