/*
 * Opens a ViewPicture page for one image URI, stored under the "viewimgurikey" argument that
 * ViewPicture reads. One overload starts it from a Context and the other from a QMUIFragment.
 */
package uni.UNI30FF611.widget;

import android.content.Context;
import android.os.Bundle;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

public class ViewPictureUtil {

    public static void SeePicView(Context context, String viewimgurikey) {

        // Only a QMUIFragmentActivity can start the page; for any other Context nothing opens.
        if (context instanceof QMUIFragmentActivity) {
            ViewPicture viewPicture = new ViewPicture();
            Bundle mPageBundle = new Bundle();
            mPageBundle.putString("viewimgurikey", viewimgurikey);
            viewPicture.setArguments(mPageBundle);
            ((QMUIFragmentActivity) context).startFragment(viewPicture);
        }
    }

    public static void SeePicView(QMUIFragment fragment, String viewimgurikey) {
        ViewPicture viewPicture = new ViewPicture();
        Bundle mPageBundle = new Bundle();
        mPageBundle.putString("viewimgurikey", viewimgurikey);
        viewPicture.setArguments(mPageBundle);
        fragment.startFragment(viewPicture);
    }

}
