package cn.eldalio.worktime.util

import android.app.Activity

/**
 * Plain stand-in: the real rating prompt needs the Huawei app store, which this host does not
 * have, so it only logs the request.
 */
object HuaweiRatingHelper {

    fun showRating(activity: Activity) {
        mlog("showRating", activity.packageName)
    }
}
