/*
 * Turns a tap on the widget into a refresh broadcast. It reads the month offset and date from the
 * action parameters, defaulting to "0" and today's date. It then sends an explicit intent with
 * UPDATE_ACTION to TimeworkWidgetReceiver, which reloads the data.
 */
package cn.eldalio.worktime.module.timework.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import cn.eldalio.worktime.util.MyDateTool
import java.util.Date

class TimeworkWidgetRefreshCallback : ActionCallback {
    companion object {
        const val UPDATE_ACTION = "cn.eldalio.worktime.widget.UPDATE_ACTION"

        /**
         * Parameter keys whose values are strings; the receiver parses the month offset back into
         * an integer.
         */
        val monthKey = ActionParameters.Key<String>("ADJUST_MONTH")
        val currentDate = ActionParameters.Key<String>("CURRENT_DATE")
    }

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val adjustMonth =
            parameters[monthKey] ?: "0"
        val nowDate = parameters[currentDate] ?: MyDateTool.toDateString(Date())

        val intent = Intent(context, TimeworkWidgetReceiver::class.java).apply {
            // The action and both extra names must match the checks in
            // TimeworkWidgetReceiver.onReceive; otherwise the broadcast is ignored or falls back
            // to the defaults.
            action = UPDATE_ACTION
            putExtra("adjustMonth", adjustMonth)
            putExtra("currentDate", nowDate)
        }
        context.sendBroadcast(intent)
    }

}
