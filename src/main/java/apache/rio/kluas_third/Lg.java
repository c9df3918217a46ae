package apache.rio.kluas_third;

import android.util.Log;

/**
 * Log wrapper of the login/pay glue.
 */
public class Lg {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
