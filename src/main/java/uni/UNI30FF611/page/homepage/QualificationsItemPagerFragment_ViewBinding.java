/*
 * Binds the fragment's single list view, found under ry_profitlist, into its field and nulls it on
 * unbind. The lookup throws if the view is missing or is not an EasyRecyclerView.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class QualificationsItemPagerFragment_ViewBinding implements Unbinder {
  private QualificationsItemPagerFragment target;

  @UiThread
  public QualificationsItemPagerFragment_ViewBinding(QualificationsItemPagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_profitlist, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsItemPagerFragment target = this.target;
    // A repeat unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
