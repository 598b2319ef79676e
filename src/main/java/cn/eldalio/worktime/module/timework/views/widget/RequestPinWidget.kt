/*
 * Wraps requestPinWidget(context) as a no-argument callback for a clickable settings row.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.content.Context

internal class RequestPinWidget(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        requestPinWidget(context)
    }
}
