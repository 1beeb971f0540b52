/*
 * String and number helpers: an empty check, decimal-exact add and multiply of doubles, and date
 * formatting.
 */
package uni.UNI30FF611.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Exact decimal sum (no binary rounding residue such as 0.30000000000000004). */
    public static double doubleAdd(double a, double b) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 and 0.2 become the decimals 0.1
        // and 0.2 and sum to 0.3.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double doubleMultiply(double a, double b) {
        // Likewise 1.1 times 3 yields 3.3 rather than 3.3000000000000003.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static String getDateToString(long milliseconds, String pattern) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }
}
