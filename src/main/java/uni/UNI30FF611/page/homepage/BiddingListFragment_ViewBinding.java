/*
 * Binds and releases the ten view fields that BiddingListFragment marks with @BindView. The
 * constructor looks up each id in the given root view and stores the cast result. unbind sets
 * every field back to null so that the fragment stops holding those views.
 */
package uni.UNI30FF611.page.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import uni.UNI30FF611.R;

public class BiddingListFragment_ViewBinding implements Unbinder {
    private BiddingListFragment target;

    @UiThread
    public BiddingListFragment_ViewBinding(BiddingListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // source or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_profitlist, "field 'recyclerView'", EasyRecyclerView.class);
        target.linear_region = Utils.findRequiredViewAsType(source, R.id.linear_region, "field 'linear_region'", LinearLayout.class);
        target.linear_tyoe = Utils.findRequiredViewAsType(source, R.id.linear_tyoe, "field 'linear_tyoe'", LinearLayout.class);
        target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
        target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.img_region = Utils.findRequiredViewAsType(source, R.id.img_region, "field 'img_region'", ImageView.class);
        target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
        target.img_time = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'img_time'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BiddingListFragment target = this.target;
        // target is cleared before the fields are, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.linear_region = null;
        target.linear_tyoe = null;
        target.linear_time = null;
        target.tv_region = null;
        target.tv_type = null;
        target.tv_time = null;
        target.img_region = null;
        target.img_type = null;
        target.img_time = null;
    }
}
