// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package reporting;

import android.content.Context;
import android.util.Log;

import com.mirerex.ad.utils.Platform;

import java.util.Map;

/**
 * The real helper posts each ad event to the ad platform's report server. There is none here, so
 * events are only logged in debug builds.
 */
public class ReportHelper {
    public static final String REQUEST = "request";
    public static final String LOAD_SUCCESS = "load_success";
    public static final String LOAD_FAIL = "load_fail";
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String CLOSE = "close";
    public static final String VIDEO_COMPLETE = "video_complete";
    public static final String BIDDING_WIN = "bidding_win";
    public static final String BIDDING_WIN_CSJ = "bidding_win_csj";

    public static void report(Map map, Context context) {
        if (Platform.isDebug) {
            Log.d("ReportHelper", String.valueOf(map));
        }
    }
}
