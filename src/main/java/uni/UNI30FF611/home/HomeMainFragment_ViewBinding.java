/*
 * Binds six views of a HomeMainFragment from a given root view and later clears them. The
 * constructor finds each view by id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or of the wrong type. unbind is then called once, after which all six fragment fields
 * are null.
 */
package uni.UNI30FF611.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import uni.UNI30FF611.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect a second call.
   */
  private HomeMainFragment target;

  @UiThread
  public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
    // Stored first so that unbind can later reach the same fragment.
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.bt_player_close = Utils.findRequiredViewAsType(source, R.id.bt_player_close, "field 'bt_player_close'", ImageView.class);
    target.ll_full = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'll_full'", FrameLayout.class);
    target.ll_player = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'll_player'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second unbind finds target null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding no longer holds the fragment.
    this.target = null;

    target.mViewPager = null;
    target.mTabSegment = null;
    target.player = null;
    target.bt_player_close = null;
    target.ll_full = null;
    target.ll_player = null;
  }
}
