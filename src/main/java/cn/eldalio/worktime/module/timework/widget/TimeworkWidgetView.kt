package cn.eldalio.worktime.module.timework.widget

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import cn.eldalio.worktime.main.MainActivity
import com.alibaba.fastjson2.JSON

class TimeworkWidgetView : GlanceAppWidget() {
    /**
     * Exact mode recomposes for each real widget size, so LocalSize.current below is the actual
     * size handed to the calendar view.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content(context)
        }
    }

    @Composable
    fun Content(context: Context) {
        val prefs = currentState<Preferences>()
        // Until data has been stored, show a placeholder whose tap runs the refresh callback with
        // monthKey "0".
        if (prefs[TimeworkWidgetReceiver.currentData] == null) {
            Text(
                text = "待初始化",
                modifier = GlanceModifier.clickable(
                    actionRunCallback<TimeworkWidgetRefreshCallback>(
                        actionParametersOf(
                            TimeworkWidgetRefreshCallback.monthKey to "0"
                        )
                    )
                ),
                style = TextStyle(fontSize = 12.sp)
            )
            return
        }
        // A null parse result or a parse exception falls back to a default model, so bad stored
        // JSON still renders.
        val data = try {
            JSON.parseObject(
                prefs[TimeworkWidgetReceiver.currentData],
                TimeworkWidgetDataModel::class.java
            ) ?: TimeworkWidgetDataModel()
        } catch (_: Exception) {
            TimeworkWidgetDataModel()
        }
        val cfg = data.widgetConfig
        // 仅在启用自定义背景时解码背景图
        val bgBitmap = remember(cfg.useCustomBg) {
            if (cfg.useCustomBg) {
                try {
                    BitmapFactory.decodeFile(WidgetBackgroundStore.bgFile(context).absolutePath)
                } catch (_: Exception) {
                    null
                }
            } else null
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // Tapping opens MainActivity. NEW_TASK is required because the launch comes from outside
        // an activity.
        intent.setClassName("cn.eldalio.worktime", MainActivity::class.java.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val rootModifier = GlanceModifier
            .fillMaxSize()
            .cornerRadius(if (cfg.isCartoon) 16.dp else 12.dp)
            .clickable(actionStartActivity(intent, actionParametersOf()))

        // Without a bitmap the box keeps only its rounded corners and click action.
        Box(
            modifier = if (bgBitmap != null) rootModifier.background(
                ImageProvider(bgBitmap),
                contentScale = ContentScale.Crop
            ) else rootModifier
        ) {
            Column(modifier = GlanceModifier.fillMaxSize()) {
                TimeworkWidgetCalendarView(data, bgBitmap, LocalSize.current)
            }
        }
    }
}
