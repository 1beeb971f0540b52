/*
 * Butter Knife binding for HomeFragment. The constructor looks up each view in the inflated source
 * by id and assigns it to the fragment's fields. unbind sets those fields back to null.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNI30FF611.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field name differs from its id ry_homepage1, so a layout id rename must be matched here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_homepage1, "field 'recyclerView'", EasyRecyclerView.class);
    target.edi_search = Utils.findRequiredViewAsType(source, R.id.edi_search, "field 'edi_search'", EditText.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", TextView.class);
    target.bt_icon = Utils.findRequiredViewAsType(source, R.id.bt_icon, "field 'bt_icon'", ImageView.class);
    target.bt_isshowvideo = Utils.findRequiredViewAsType(source, R.id.bt_isshowvideo, "field 'bt_isshowvideo'", ImageView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.call_we = Utils.findRequiredViewAsType(source, R.id.call_we, "field 'call_we'", ImageView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    // Bound without a type check, so mCloseIv receives a plain View.
    target.mCloseIv = Utils.findRequiredView(source, R.id.mCloseIv, "field 'mCloseIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so a second unbind throws instead of
    // repeating silently.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.edi_search = null;
    target.bt_search = null;
    target.bt_icon = null;
    target.bt_isshowvideo = null;
    target.tv_msg_count = null;
    target.call_we = null;
    target.icon1 = null;
    target.mCloseIv = null;
  }
}
