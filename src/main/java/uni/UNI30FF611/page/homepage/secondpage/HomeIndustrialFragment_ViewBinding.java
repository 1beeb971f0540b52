/*
 * Connects the fragment's four annotated view fields to the inflated layout and clears them again.
 * The constructor finds and casts each view by id and throws, naming the field, when a required
 * view is missing. unbind nulls those fields and the held target.
 */
package uni.UNI30FF611.page.homepage.secondpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uni.UNI30FF611.R;

public class HomeIndustrialFragment_ViewBinding implements Unbinder {
  private HomeIndustrialFragment target;

  @UiThread
  public HomeIndustrialFragment_ViewBinding(HomeIndustrialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_qualifications, "field 'recyclerView'", EasyRecyclerView.class);
    target.title_types = Utils.findRequiredViewAsType(source, R.id.title_types, "field 'title_types'", EasyRecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bt_feilei = Utils.findRequiredViewAsType(source, R.id.bt_feilei, "field 'bt_feilei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndustrialFragment target = this.target;
    // A null target means the bindings are already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_types = null;
    target.topbar = null;
    target.bt_feilei = null;
  }
}
