/*
 * Renders a Glance home-screen widget that shows a month calendar of work hours and pay. The
 * widget reads a JSON snapshot from its Preferences state under TimeworkWidgetReceiver.currentData
 * and parses it into TimeworkWidgetDataModel. It passes that model, an optional decoded background
 * bitmap and the exact widget size to TimeworkWidgetCalendarView. That view draws a title bar, the
 * weekday labels from TimeworkWidgetCalendarHeaderView and one TimeworkWidgetWeekRow per week in
 * data.monthInfos. Most taps launch MainActivity, while the refresh label and the uninitialized
 * placeholder run TimeworkWidgetRefreshCallback with monthKey "0".
 */
package cn.eldalio.worktime.module.timework.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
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
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.util.GlanceBlank
import cn.eldalio.worktime.util.MyDateTool
import com.alibaba.fastjson2.JSON

/**
 * Glance widget whose whole layout is rebuilt from the stored Preferences state each time Glance
 * recomposes it.
 */
class TimeworkWidgetView : GlanceAppWidget() {
    /**
     * Exact mode makes LocalSize report the widget's real size, which the calendar view uses to
     * split the height among week rows.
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
        // Until a snapshot has been stored, only a placeholder is shown, and tapping it runs the
        // refresh callback with monthKey "0"; the early return skips all parsing and drawing.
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
        // A null parse result and a malformed payload both fall back to a default-constructed
        // model, so a bad snapshot still renders instead of failing the widget.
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
        val bgFile = WidgetBackgroundStore.bgFile(context)
        // The keys include the file's modification time and length, so replacing the background
        // image forces a fresh decode; with unchanged keys the same bitmap is reused across
        // recompositions.
        val bgBitmap = remember(cfg.useCustomBg, bgFile.lastModified(), bgFile.length()) {
            if (cfg.useCustomBg) {
                try {
                    // decodeFile returns null when the file is missing or cannot be decoded, and
                    // the catch covers thrown errors, so in both cases bgBitmap is null and the
                    // configured colors are used.
                    BitmapFactory.decodeFile(bgFile.absolutePath)
                } catch (_: Exception) {
                    null
                }
            } else null
        }

        // Explicit component intent for MainActivity; FLAG_ACTIVITY_NEW_TASK is needed because the
        // activity is started from outside any activity context.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setClassName("cn.eldalio.worktime", MainActivity::class.java.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val rootModifier = GlanceModifier
            .fillMaxSize()
            .cornerRadius(if (cfg.isCartoon) 16.dp else 12.dp)
            .clickable(actionStartActivity(intent, actionParametersOf()))

        // The custom image is set on the root and cropped to fill it, so it sits behind both the
        // title bar and the calendar body.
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

/**
 * 工时记录桌面日历组件视图。
 */
@Composable
internal fun TimeworkWidgetCalendarView(
    data: TimeworkWidgetDataModel,
    bgBitmap: Bitmap?,
    widgetSize: DpSize,
) {
    val widgetConfig = data.widgetConfig

    val appIntent = Intent(Intent.ACTION_VIEW).apply {
        setClassName("cn.eldalio.worktime", MainActivity::class.java.name)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // At least one row is assumed so the height division below never divides by zero when
    // monthInfos is empty.
    val rowsCount = data.monthInfos.size.coerceAtLeast(1)

    // These three heights are subtracted before the rest is shared among weeks; the 22dp matches
    // the fixed row height in TimeworkWidgetCalendarHeaderView.
    val minHeaderHeight = 36.dp
    val weekdayHeight = 22.dp
    val renderPadding = 8.dp

    // Example: a 400dp tall widget with 6 weeks gives (400 - 36 - 22 - 8) / 6, about 55.7dp per
    // row; a 300dp widget with 5 weeks gives 46.8dp, which the next line raises.
    val computedRowHeight = (widgetSize.height - minHeaderHeight - weekdayHeight - renderPadding) / rowsCount
    // Rows never drop below 54dp, so when that floor wins the weeks take more height than the
    // widget has and the list must be scrolled to reach the last ones.
    val rowHeight = maxOf(54.dp, computedRowHeight)

    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            // 标题栏
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(widgetConfig.headerBgProvider())
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title shows the year and month from the snapshot and opens the app when
                // tapped.
                Text(
                    text = "${data.year}年${data.month}月工时",
                    modifier = GlanceModifier.clickable(actionStartActivity(appIntent)),
                    style = TextStyle(
                        color = widgetConfig.headerTextProvider(),
                        fontSize = 15.sp,
                        fontWeight = androidx.glance.text.FontWeight.Medium,
                    ),
                )
                // An empty text with defaultWeight takes the remaining width, pushing the refresh
                // label to the right end of the title bar.
                Text(text = "", modifier = GlanceModifier.defaultWeight())
                // Tapping the refresh label runs the same callback and monthKey "0" as the
                // uninitialized placeholder.
                Text(
                    text = "刷新",
                    modifier = GlanceModifier.clickable(
                        actionRunCallback<TimeworkWidgetRefreshCallback>(
                            actionParametersOf(
                                TimeworkWidgetRefreshCallback.monthKey to "0",
                            ),
                        ),
                    ),
                    style = TextStyle(
                        color = widgetConfig.headerTextProvider(),
                        fontSize = 11.sp,
                    ),
                )
            }

            // 日历容器（支持背景图）
            Box(
                modifier = if (bgBitmap != null) {
                    // With a background bitmap the body gets no color, so the image on the root
                    // shows through; otherwise bodyBg fills it.
                    GlanceModifier.fillMaxWidth()
                } else {
                    GlanceModifier
                        .fillMaxWidth()
                        .background(widgetConfig.bodyBgProvider())
                }.clickable(actionStartActivity(appIntent)),
            ) {
                Column(modifier = GlanceModifier.fillMaxWidth()) {
                    // 星期头
                    TimeworkWidgetCalendarHeaderView(widgetConfig)

                    // One list item per week in data.monthInfos, each drawn at the same computed
                    // rowHeight.
                    LazyColumn(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .clickable(actionStartActivity(appIntent)),
                    ) {
                        items(
                            items = data.monthInfos,
                        ) { week ->
                            TimeworkWidgetWeekRow(
                                data = data,
                                config = widgetConfig,
                                week = week,
                                rowHeight = rowHeight,
                                appIntent = appIntent,
                            )
                        }
                    }
                    GlanceBlank(4.dp)
                }
            }
        }
    }
}

/**
 * 周行渲染（按 showLunar/showHour/showMoney/showDot 显示）。
 */
@Composable
fun TimeworkWidgetWeekRow(
    data: TimeworkWidgetDataModel,
    config: TimeworkWidgetConfig,
    week: List<TimeworkWidgetDayCell>,
    rowHeight: Dp,
    appIntent: Intent,
) {
    // The configured size is a string: non-numeric values fall back to 14 and the result is
    // clamped to 10..22, so "30" renders at 22sp and "abc" at 14sp.
    val dateFontSize = (config.dateFontSize.toIntOrNull() ?: 14).coerceIn(10, 22).sp

    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(rowHeight),
    ) {
        // Each cell is one equally weighted column, lining up with the weekday labels; cells with
        // an empty date get a default status instead of a lookup through fetchDayStatus.
        week.forEach { cell ->
            val status = if (cell.date.isEmpty()) TimeworkWidgetDayStatus() else data.fetchDayStatus(cell.date)

            // 日期 + 农历（节假日用 headerBg 色）
            val isHoliday = config.showFestival && cell.holiday && cell.lunarDay.isNotEmpty()
            // Lunar text appears only with showLunar, while holiday coloring needs showFestival,
            // the cell's holiday flag and a non-empty lunar day.
            val lunarText = if (config.showLunar) cell.lunarDay else ""
            // Holiday lunar text takes the header background color so it stands out from ordinary
            // text.
            val lunarColor = if (isHoliday) config.headerBgProvider() else config.textProvider()

            Column(
                modifier = GlanceModifier
                    .defaultWeight()
                    .clickable(actionStartActivity(appIntent))
                    .padding(horizontal = 2.dp, vertical = 1.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Today's date is drawn bold in deleteColor; other days use the normal weight
                    // and text color.
                    Text(
                        text = cell.day,
                        style = TextStyle(
                            color = if (cell.today) ColorProvider(deleteColor) else config.textProvider(),
                            fontSize = dateFontSize,
                            fontWeight = if (cell.today) androidx.glance.text.FontWeight.Bold else androidx.glance.text.FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    if (lunarText.isNotEmpty()) {
                        // Joining the characters with newlines stacks the lunar label vertically
                        // at 6sp beside the date number, saving width in narrow cells.
                        Text(
                            text = lunarText.toCharArray().joinToString("\n"),
                            modifier = GlanceModifier.padding(start = 1.dp),
                            style = TextStyle(
                                color = lunarColor,
                                fontSize = 6.sp,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }

                // 工时（药丸样式）
                if (config.showHour && status.hourText.isNotEmpty()) {
                    // The hour pill spans the cell width with white text on the configured hour
                    // pill color.
                    Text(
                        text = status.hourText,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .background(config.hourBgPillProvider())
                            .padding(vertical = 1.dp),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 9.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

                // 工资（药丸样式）
                if (config.showMoney && status.moneyText.isNotEmpty()) {
                    // The money pill uses the same layout as the hour pill but its own background
                    // color.
                    Text(
                        text = status.moneyText,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .background(config.moneyBgPillProvider())
                            .padding(vertical = 1.dp),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 9.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

                // 打卡小点（未显示工时与工资时才显示）
                if (config.showDot && status.hasPunch && (!config.showHour || status.hourText.isEmpty()) && (!config.showMoney || status.moneyText.isEmpty())) {
                    // The dot's condition mirrors the pill conditions, so it appears only for a
                    // day with a punch where neither pill was drawn; it reuses the hour pill
                    // color.
                    Box(
                        modifier = GlanceModifier
                            .size(5.dp)
                            .background(config.hourBgPillProvider())
                            .cornerRadius(3.dp),
                    ) {}
                }
            }
        }
    }
}

/**
 * 日历表头：星期名称。
 */
@Composable
fun TimeworkWidgetCalendarHeaderView(config: TimeworkWidgetConfig) {
    // Label order depends on config.mondayFirst, which is passed through to
    // MyDateTool.getMonthHeaderInfo.
    val weeks = MyDateTool.getMonthHeaderInfo(config.mondayFirst)
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(22.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each label gets equal weight so its column lines up with the weighted day cells in
        // TimeworkWidgetWeekRow.
        weeks.forEach { week ->
            Text(
                text = week,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = config.textProvider(),
                    fontSize = 11.sp,
                    fontWeight = androidx.glance.text.FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
