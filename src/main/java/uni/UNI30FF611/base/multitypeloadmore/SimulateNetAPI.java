/*
 * Loads a whole file from the app's assets as one UTF-8 string, and returns null if it cannot be
 * opened or read.
 */
package uni.UNI30FF611.base.multitypeloadmore;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class SimulateNetAPI {

    public static String getOriginalFundData (Context context, String fileName) {
        String data = null ;
        try {
            data = convertStreamToString(context.getAssets().open(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static String convertStreamToString (InputStream is) {
        Scanner s = null;
        String str = null;

        try {
            // The \\A delimiter matches only at the start of input, so next() yields the whole
            // stream; an empty file leaves str null.
            s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if(s.hasNext()){
                str =  s.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

}
