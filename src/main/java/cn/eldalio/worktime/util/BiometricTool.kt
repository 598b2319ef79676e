/*
 * Unwraps a Context to the Activity it belongs to, for calls that need an Activity.
 */
package cn.eldalio.worktime.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object BiometricTool {

    // 沿 ContextWrapper 找到所在的 Activity
    fun findActivity(context: Context): Activity? {
        var current = context
        // Follows baseContext links while the context is a wrapper, and returns null once it
        // reaches a context that is not a ContextWrapper without having found an Activity.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
