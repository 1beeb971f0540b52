/*
 * Connects the fragment's five annotated view fields to the inflated layout and clears them again.
 * The constructor looks each view up by id in source and casts it, and fails with an exception
 * naming the field when a required view is absent. unbind nulls the same fields and the held
 * target.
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

public class HomeHotSpecialFragment_ViewBinding implements Unbinder {
  private HomeHotSpecialFragment target;

  @UiThread
  public HomeHotSpecialFragment_ViewBinding(HomeHotSpecialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_qualifications, "field 'recyclerView'", EasyRecyclerView.class);
    target.title_types = Utils.findRequiredViewAsType(source, R.id.title_types, "field 'title_types'", EasyRecyclerView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bt_feilei = Utils.findRequiredViewAsType(source, R.id.bt_feilei, "field 'bt_feilei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotSpecialFragment target = this.target;
    // target also serves as the bound flag: it is null only after unbind, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_types = null;
    target.title = null;
    target.topbar = null;
    target.bt_feilei = null;
  }
}
