/*
 * Shows short toasts from plain text or from a string resource id; the id overload resolves the
 * text through the context first.
 */
package uni.jz.frame.help;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showMsg(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(int msgId, Context context) {
        Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT).show();
    }
}
