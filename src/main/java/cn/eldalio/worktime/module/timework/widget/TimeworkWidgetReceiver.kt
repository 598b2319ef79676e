/*
 * Rebuilds the check-in calendar widget's state when the system asks for an update or when the
 * widget's own refresh broadcast arrives. onUpdate refreshes at today's date with no month shift,
 * while onReceive takes the date and month offset from the broadcast's string extras. refreshData
 * runs in a main-thread coroutine: it finds the placed widget instances, downloads a custom
 * background on the IO dispatcher when one is configured, and fetches the data model from the
 * service. It then writes the model as JSON into each instance's Glance preferences and asks that
 * instance to redraw.
 */
package cn.eldalio.worktime.module.timework.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.mlog
import com.alibaba.fastjson2.JSON
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description 打卡日历 Widget
 */
@AndroidEntryPoint(GlanceAppWidgetReceiver::class)
class TimeworkWidgetReceiver : Hilt_TimeworkWidgetReceiver() {
    
    /**
     * Preference key under which refreshData stores the JSON-serialized data model in each widget
     * instance's Glance state.
     */
    companion object {
        // 用于存储 Widget 数据的 Key
        val currentData = stringPreferencesKey("currentData")
    }

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var timeworkService: TimeworkService

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so only the background download
     * is moved off the main thread.
     */
    private val coroutineScope = MainScope()
    
    override val glanceAppWidget: GlanceAppWidget = TimeworkWidgetView()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The month offset is 0, so the widget shows the month of today's date.
        val today = MyDateTool.toDateString(Date())
        refreshData(context, today, 0)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The super call runs first so Glance still handles the standard widget broadcasts before
        // the custom action is checked.
        super.onReceive(context, intent)

        // 接收刷新广播
        if (intent.action == TimeworkWidgetRefreshCallback.UPDATE_ACTION) {
            // Both extras are strings; at the call below, "-1" becomes -1, while a non-numeric
            // value such as "x" falls back to 0.
            val adjustMonth = intent.getStringExtra("adjustMonth") ?: "0"
            val currentDate = intent.getStringExtra("currentDate")
                ?: MyDateTool.toDateString(Date())

            refreshData(context, currentDate, adjustMonth.toIntOrNull() ?: 0)
        }
    }

    private fun refreshData(context: Context, currentDate: String, adjustMonth: Int) {
        // Keeps the broadcast open until the refresh ends; null in onUpdate, whose super call has
        // already taken it for Glance's own update.
        val pendingResult: PendingResult? = goAsync()
        coroutineScope.launch {
            try {

                // 获取所有Widget id
                val manager = GlanceAppWidgetManager(context)
                val glanceIds = manager.getGlanceIds(TimeworkWidgetView::class.java)
                // With no placed widgets the coroutine returns early, but the finally block still
                // finishes the pending result.
                if (glanceIds.isEmpty()) return@launch

                // 尝试下载图片
                val widgetConfig = baseRepository.getWidgetConfig()
                // The background is downloaded only when the custom background is enabled and the
                // URL is not empty.
                if (widgetConfig.useCustomBg && widgetConfig.bgUrl != "") {
                    withContext(Dispatchers.IO) {
                        WidgetBackgroundStore.download(context, widgetConfig.bgUrl)
                    }
                }

                // 获取数据
                val data = timeworkService.getWidgetDataModel(
                    currentDate = currentDate,
                    adjustMonth = adjustMonth
                )

                // 更新
                glanceIds.forEach { glanceId ->
                    updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                        prefs.toMutablePreferences().also { mutablePrefs ->
                            // 将新的数据存到Glance状态
                            mutablePrefs[currentData] = JSON.toJSONString(data)
                        }
                    }
                    // The redraw comes after the state write, so the view renders the newly stored
                    // JSON.
                    glanceAppWidget.update(context, glanceId)
                }

            } catch (e: Exception) {
                // Any exception, including a failed download, skips the update for every remaining
                // instance, and it is only logged.
                mlog("refresh widget error", e)
            } finally {
                // The pending result is released on every exit path: success, early return or
                // failure.
                pendingResult?.finish()
            }

        }
    }
}
