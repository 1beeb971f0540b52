/*
 * Assigns the fragment's three view fields by id from the inflated layout and clears them again.
 * The constructor fails if a view is missing or has the wrong type, and unbind sets every field
 * back to null.
 */
package uni.UNI30FF611.page.airkiss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNI30FF611.R;

public class AirKissFragment_ViewBinding implements Unbinder {
    private AirKissFragment target;

    @UiThread
    public AirKissFragment_ViewBinding(AirKissFragment target, View source) {
        this.target = target;

        target.bt_start = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'bt_start'", Button.class);
        target.edi_ssid = Utils.findRequiredViewAsType(source, R.id.edi_ssid, "field 'edi_ssid'", EditText.class);
        target.edi_pwd = Utils.findRequiredViewAsType(source, R.id.edi_pwd, "field 'edi_pwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirKissFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_start = null;
        target.edi_ssid = null;
        target.edi_pwd = null;
    }
}
