/*
 * Binds the views of a MineFragment's layout into the fragment's fields, then clears them again.
 * The constructor looks up each view by its resource id in source, casts it to the field's type
 * and stores it on the target. unbind later sets those same fields to null and drops the reference
 * to the target. The constructor has to run before the fragment touches any of these fields, and
 * unbind can succeed only once per binding.
 */
package uni.UNI30FF611.home.homepager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI30FF611.R;
import uni.UNI30FF611.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The only link from the binding to its fragment; unbind uses it as the object to clear and as
   * the marker that clearing has already happened.
   */
  private MineFragment target;

  /**
   * Runs on the main thread with source as the fragment's inflated view tree. Each lookup throws
   * if the id is missing from that tree or the view has a different type, so a layout edit that
   * drops or retypes one of these ids fails here.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the error a failed lookup raises; the id and the
    // class argument decide what is found and how it is cast.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The field btall is filled from the id bt_all, so renaming either side means editing this
    // line.
    target.btall = Utils.findRequiredViewAsType(source, R.id.bt_all, "field 'btall'", LinearLayout.class);
    target.bt_v1 = Utils.findRequiredViewAsType(source, R.id.bt_v1, "field 'bt_v1'", LinearLayout.class);
    target.bt_v2 = Utils.findRequiredViewAsType(source, R.id.bt_v2, "field 'bt_v2'", LinearLayout.class);
    target.bt_v3 = Utils.findRequiredViewAsType(source, R.id.bt_v3, "field 'bt_v3'", LinearLayout.class);
    target.bt_v4 = Utils.findRequiredViewAsType(source, R.id.bt_v4, "field 'bt_v4'", LinearLayout.class);
    target.bt_v5 = Utils.findRequiredViewAsType(source, R.id.bt_v5, "field 'bt_v5'", LinearLayout.class);
    target.tvi1 = Utils.findRequiredViewAsType(source, R.id.tvi1, "field 'tvi1'", TextView.class);
    target.tvi2 = Utils.findRequiredViewAsType(source, R.id.tvi2, "field 'tvi2'", TextView.class);
    target.tvi3 = Utils.findRequiredViewAsType(source, R.id.tvi3, "field 'tvi3'", TextView.class);
    target.tvi4 = Utils.findRequiredViewAsType(source, R.id.tvi4, "field 'tvi4'", TextView.class);
    target.bt_i2 = Utils.findRequiredViewAsType(source, R.id.bt_i2, "field 'bt_i2'", LinearLayout.class);
    target.bt_i3 = Utils.findRequiredViewAsType(source, R.id.bt_i3, "field 'bt_i3'", LinearLayout.class);
    target.bt_i4 = Utils.findRequiredViewAsType(source, R.id.bt_i4, "field 'bt_i4'", LinearLayout.class);
    target.bt_i5 = Utils.findRequiredViewAsType(source, R.id.bt_i5, "field 'bt_i5'", LinearLayout.class);
    target.bt_item1 = Utils.findRequiredViewAsType(source, R.id.bt_item1, "field 'bt_item1'", LinearLayout.class);
    target.bt_item2 = Utils.findRequiredViewAsType(source, R.id.bt_item2, "field 'bt_item2'", LinearLayout.class);
    target.bt_item3 = Utils.findRequiredViewAsType(source, R.id.bt_item3, "field 'bt_item3'", LinearLayout.class);
    target.bt_item4 = Utils.findRequiredViewAsType(source, R.id.bt_item4, "field 'bt_item4'", LinearLayout.class);
    target.bt_item5 = Utils.findRequiredViewAsType(source, R.id.bt_item5, "field 'bt_item5'", LinearLayout.class);
    target.bt_item6 = Utils.findRequiredViewAsType(source, R.id.bt_item6, "field 'bt_item6'", LinearLayout.class);
    target.bt_item7 = Utils.findRequiredViewAsType(source, R.id.bt_item7, "field 'bt_item7'", LinearLayout.class);
    target.bt_item8 = Utils.findRequiredViewAsType(source, R.id.bt_item8, "field 'bt_item8'", LinearLayout.class);
    target.bt_item9 = Utils.findRequiredViewAsType(source, R.id.bt_item9, "field 'bt_item9'", LinearLayout.class);
    target.bt_item10 = Utils.findRequiredViewAsType(source, R.id.bt_item10, "field 'bt_item10'", LinearLayout.class);
    target.tv_tiem10 = Utils.findRequiredViewAsType(source, R.id.tv_tiem10, "field 'tv_tiem10'", TextView.class);
    target.login_out = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'login_out'", TextView.class);
    target.bt_me_msg = Utils.findRequiredViewAsType(source, R.id.bt_me_msg, "field 'bt_me_msg'", ImageView.class);
    target.iv_tehui = Utils.findRequiredViewAsType(source, R.id.iv_tehui, "field 'iv_tehui'", ImageView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.tv_msg_count2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count2, "field 'tv_msg_count2'", TextView.class);
    target.tv_msg_count3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count3, "field 'tv_msg_count3'", TextView.class);
    target.tv_msg_count4 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count4, "field 'tv_msg_count4'", TextView.class);
  }

  /**
   * Overrides must call this method, as the CallSuper annotation requires, so that the fields
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment once this method returns.
    this.target = null;

    // After this point the fragment must not use any of these fields, since each one is null.
    target.ll_top = null;
    target.headpic = null;
    target.name = null;
    target.btall = null;
    target.bt_v1 = null;
    target.bt_v2 = null;
    target.bt_v3 = null;
    target.bt_v4 = null;
    target.bt_v5 = null;
    target.tvi1 = null;
    target.tvi2 = null;
    target.tvi3 = null;
    target.tvi4 = null;
    target.bt_i2 = null;
    target.bt_i3 = null;
    target.bt_i4 = null;
    target.bt_i5 = null;
    target.bt_item1 = null;
    target.bt_item2 = null;
    target.bt_item3 = null;
    target.bt_item4 = null;
    target.bt_item5 = null;
    target.bt_item6 = null;
    target.bt_item7 = null;
    target.bt_item8 = null;
    target.bt_item9 = null;
    target.bt_item10 = null;
    target.tv_tiem10 = null;
    target.login_out = null;
    target.bt_me_msg = null;
    target.iv_tehui = null;
    target.tv_msg_count = null;
    target.tv_msg_count2 = null;
    target.tv_msg_count3 = null;
    target.tv_msg_count4 = null;
  }
}
