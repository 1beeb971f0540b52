package uni.UNI30FF611.mannger;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;

/**
 * The app's QMUI skins: 1 day, 2 night.
 */
public class QDSkinManager {

    private static QMUISkinManager skinManager() {
        QMUISkinManager skinManager = QMUISkinManager.defaultInstance(JTAPPlication.getInstance());
        // addSkin ignores a skin already added with the same style.
        skinManager.addSkin(1, R.style.AppTheme_Skin_Day);
        skinManager.addSkin(2, R.style.AppTheme_Skin_Night);
        return skinManager;
    }

    public static void changeSkin(int index) {
        skinManager().changeSkin(index);
    }

    public static int getCurrentSkin() {
        return skinManager().getCurrentSkin();
    }
}
