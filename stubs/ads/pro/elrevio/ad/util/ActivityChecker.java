// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.util;

import android.app.Activity;

public class ActivityChecker {
    /** Whether a window can still be shown over the activity. */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
