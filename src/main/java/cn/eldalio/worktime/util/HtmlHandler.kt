/*
 * Opens a URL with an ACTION_VIEW intent from the given Activity and lets the system choose the
 * app.
 */
package cn.eldalio.worktime.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object HtmlHandler {

    // 用浏览器打开链接
    fun parseResultStartWeb(url: String, activity: Activity) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
