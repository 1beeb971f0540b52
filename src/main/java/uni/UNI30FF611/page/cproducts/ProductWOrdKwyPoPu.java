/*
 * A QMUI popup that exposes its underlying PopupWindow so callers can work with it directly.
 */
package uni.UNI30FF611.page.cproducts;

import android.content.Context;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;

public class ProductWOrdKwyPoPu extends QMUIPopup {


    public ProductWOrdKwyPoPu(Context context, int width, int height) {
        super(context, width, height);
    }

    public PopupWindow getPopupWindow() {
        return mWindow;
    }
}
