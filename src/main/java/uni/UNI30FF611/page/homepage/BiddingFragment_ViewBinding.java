/*
 * Binds the six view fields of a BiddingFragment to views in its inflated layout, and releases
 * them again. The constructor looks up each id in the source view and assigns the result, failing
 * if a view is absent or of the wrong type. unbind nulls those fields and the held fragment, and
 * may run only once.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import uni.UNI30FF611.R;

public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  @UiThread
  public BiddingFragment_ViewBinding(BiddingFragment target, View source) {
    this.target = target;

    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.ry_bidding, "field 'mContentViewPager'", QMUIViewPager.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edi_search, "field 'mSearchEt'", EditText.class);
    target.mBtSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'mBtSearch'", TextView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingFragment target = this.target;
    // The stored target doubles as a flag: once it is null, a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after unbinding.
    target.mContentViewPager = null;
    target.mBackIv = null;
    target.mSearchEt = null;
    target.mBtSearch = null;
    target.mImgDelete = null;
    target.mTabSegment = null;
  }
}
