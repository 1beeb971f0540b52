/*
 * Copies view references from an inflated layout into the fields of a BiddingNewFragment and later
 * clears them. The constructor looks up each id in the source view and assigns the result straight
 * to the fragment's fields, so those fields must be reachable from this package and the layout
 * must contain every id. unbind nulls the same set of fields and drops its own link to the
 * fragment. The constructor must run before the fragment touches any bound view, and unbind may
 * run only once per binding.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNI30FF611.R;

/**
 * Implements Unbinder so its owner can release the views when the fragment's view is torn down;
 * one instance binds one fragment to one view tree.
 */
public class BiddingNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private BiddingNewFragment target;

  /**
   * Each findRequiredView call throws with the quoted field description if the id is absent. The
   * AsType variant also throws if the found view is not of the given class, so a layout change
   * that drops or retypes an id fails here rather than later.
   */
  @UiThread
  public BiddingNewFragment_ViewBinding(BiddingNewFragment target, View source) {
    this.target = target;

    // mBackIv is bound as a LinearLayout, not an ImageView, so the fragment field's type must
    // accept a LinearLayout.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'mBackIv\'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edi_search, "field \'mSearchEt\'", EditText.class);
    target.mBtSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field \'mBtSearch\'", TextView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field \'mImgDelete\'", ImageView.class);
    // mGoTopTv, mEmptyLayout and the popup buttons, tag views and root layouts are bound as plain
    // View, so any view type in the layout satisfies them.
    target.mGoTopTv = Utils.findRequiredView(source, R.id.mGoTopTv, "field \'mGoTopTv\'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field \'mRecyclerView\'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field \'refreshLayout\'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field \'mEmptyLayout\'");
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.mAreaLayout, "field \'mAreaLayout\'", LinearLayout.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.mTypeLayout, "field \'mTypeLayout\'", LinearLayout.class);
    // For several bindings the field and the id have different names (mPopTypeTv uses mTypeTv,
    // mPopTimeTv uses mTimeTv, mPopAreaTv uses mAreaTv); renaming either side means keeping the
    // pair in step.
    target.mPopTypeTv = Utils.findRequiredViewAsType(source, R.id.mTypeTv, "field \'mPopTypeTv\'", TextView.class);
    target.mPopTypeIv = Utils.findRequiredViewAsType(source, R.id.mTypeIv, "field \'mPopTypeIv\'", ImageView.class);
    target.mPopTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field \'mPopTimeTv\'", TextView.class);
    target.mTotalDataTv = Utils.findRequiredViewAsType(source, R.id.mTotalDataTv, "field \'mTotalDataTv\'", TextView.class);
    target.mPopTimeIv = Utils.findRequiredViewAsType(source, R.id.mPopTimeIv, "field \'mPopTimeIv\'", ImageView.class);
    target.mPopAreaTv = Utils.findRequiredViewAsType(source, R.id.mAreaTv, "field \'mPopAreaTv\'", TextView.class);
    target.mPopAreaIv = Utils.findRequiredViewAsType(source, R.id.mPopAreaIv, "field \'mPopAreaIv\'", ImageView.class);
    target.mPopTypeRv = Utils.findRequiredViewAsType(source, R.id.mPopTypeRv, "field \'mPopTypeRv\'", RecyclerView.class);
    target.mPopUpTypeCancelBt = Utils.findRequiredView(source, R.id.mPopUpTypeCancelBt, "field \'mPopUpTypeCancelBt\'");
    target.mPopUpTypeOkBt = Utils.findRequiredView(source, R.id.mPopUpTypeOkBt, "field \'mPopUpTypeOkBt\'");
    target.mPopTimeRv = Utils.findRequiredViewAsType(source, R.id.mPopTimeRv, "field \'mPopTimeRv\'", RecyclerView.class);
    target.mPopUpTimeCancelBt = Utils.findRequiredView(source, R.id.mPopUpTimeCancelBt, "field \'mPopUpTimeCancelBt\'");
    target.mPopUpTimeOkBt = Utils.findRequiredView(source, R.id.mPopUpTimeOkBt, "field \'mPopUpTimeOkBt\'");
    target.mPopUpAreaOkBt = Utils.findRequiredView(source, R.id.mPopUpAreaOkBt, "field \'mPopUpAreaOkBt\'");
    target.mPopUpAreaCancelBt = Utils.findRequiredView(source, R.id.mPopUpAreaCancelBt, "field \'mPopUpAreaCancelBt\'");
    target.mPopUpTimeTagView = Utils.findRequiredView(source, R.id.mPopUpTimeTagView, "field \'mPopUpTimeTagView\'");
    target.mPopUpTypeTagView = Utils.findRequiredView(source, R.id.mPopUpTypeTagView, "field \'mPopUpTypeTagView\'");
    target.mPopUpAreaTagView = Utils.findRequiredView(source, R.id.mPopUpAreaTagView, "field \'mPopUpAreaTagView\'");
    target.mPublishTimeLayout = Utils.findRequiredViewAsType(source, R.id.mPublishTimeLayout, "field \'mPublishTimeLayout\'", LinearLayout.class);
    target.linearTop = Utils.findRequiredView(source, R.id.linearTop, "field \'linearTop\'");
    target.mPopTypeRootLayout = Utils.findRequiredView(source, R.id.mPopTypeRootLayout, "field \'mPopTypeRootLayout\'");
    target.mPopAreaRootLayout = Utils.findRequiredView(source, R.id.mPopAreaRootLayout, "field \'mPopAreaRootLayout\'");
    target.mPopTimeRootLayout = Utils.findRequiredView(source, R.id.mPopTimeRootLayout, "field \'mPopTimeRootLayout\'");
    target.mPopAreaRv = Utils.findRequiredViewAsType(source, R.id.mPopAreaRv, "field \'mPopAreaRv\'", RecyclerView.class);
    target.mPopProvinceRv = Utils.findRequiredViewAsType(source, R.id.mPopProvinceRv, "field \'mPopProvinceRv\'", RecyclerView.class);
    target.mPopCityRv = Utils.findRequiredViewAsType(source, R.id.mPopCityRv, "field \'mPopCityRv\'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    BiddingNewFragment target = this.target;
    // A second call throws instead of silently succeeding, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no views
    // from the destroyed hierarchy; code that reads these fields after unbind sees null.
    target.mBackIv = null;
    target.mSearchEt = null;
    target.mBtSearch = null;
    target.mImgDelete = null;
    target.mGoTopTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mEmptyLayout = null;
    target.mAreaLayout = null;
    target.mTypeLayout = null;
    target.mPopTypeTv = null;
    target.mPopTypeIv = null;
    target.mPopTimeTv = null;
    target.mTotalDataTv = null;
    target.mPopTimeIv = null;
    target.mPopAreaTv = null;
    target.mPopAreaIv = null;
    target.mPopTypeRv = null;
    target.mPopUpTypeCancelBt = null;
    target.mPopUpTypeOkBt = null;
    target.mPopTimeRv = null;
    target.mPopUpTimeCancelBt = null;
    target.mPopUpTimeOkBt = null;
    target.mPopUpAreaOkBt = null;
    target.mPopUpAreaCancelBt = null;
    target.mPopUpTimeTagView = null;
    target.mPopUpTypeTagView = null;
    target.mPopUpAreaTagView = null;
    target.mPublishTimeLayout = null;
    target.linearTop = null;
    target.mPopTypeRootLayout = null;
    target.mPopAreaRootLayout = null;
    target.mPopTimeRootLayout = null;
    target.mPopAreaRv = null;
    target.mPopProvinceRv = null;
    target.mPopCityRv = null;
  }
}
