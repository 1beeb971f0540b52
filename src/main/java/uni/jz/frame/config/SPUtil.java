/*
 * Stores and reads values in the private "share_data" preferences file. Writes keep a Boolean as a
 * boolean and anything else as its toString text; reads use getBoolean when the default is a
 * Boolean and getString otherwise, so the default must be a Boolean, a String or null.
 */
package uni.jz.frame.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store; the type of the default (String or Boolean) picks the stored type.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    public static void putParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // An Integer 5 is saved as "5" and reads back as a String.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
