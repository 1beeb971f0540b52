/*
 * Fills the fragment's four view fields from the inflated layout and clears them on unbind. The
 * constructor finds each id under source and casts it to the field's type; findRequiredViewAsType
 * fails with a message naming the field if the view is missing. unbind works only once.
 */
package uni.UNI30FF611.page.businesslist;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class BusinessListFragment_ViewBinding implements Unbinder {
  private BusinessListFragment target;

  @UiThread
  public BusinessListFragment_ViewBinding(BusinessListFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.ry_business = Utils.findRequiredViewAsType(source, R.id.ry_business, "field 'ry_business'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edi_search = Utils.findRequiredViewAsType(source, R.id.edi_search, "field 'edi_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListFragment target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after its layout is gone.
    target.iv_back = null;
    target.ry_business = null;
    target.tv_title = null;
    target.edi_search = null;
  }
}
