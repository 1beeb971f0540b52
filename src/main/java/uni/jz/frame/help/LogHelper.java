/*
 * Writes info logs under one fixed tag; a String argument picks the plain overload, and any other
 * object is logged as Gson JSON.
 */
package uni.jz.frame.help;

import android.util.Log;

import com.google.gson.Gson;

public class LogHelper {
    private static final String TAG = "j_tag";
    public static final void de_i(String msg){
        Log.i(TAG,msg);
    }
    public static final void de_i(Object obj){
        Log.i(TAG,new Gson().toJson(obj));
    }
}
