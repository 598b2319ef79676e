// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.util;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "AdSdk";
    public static final AdLogger instance = new AdLogger();

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
