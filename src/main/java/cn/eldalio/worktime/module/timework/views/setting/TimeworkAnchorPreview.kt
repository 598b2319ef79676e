/*
 * Draws a settings preview of a single calendar day cell, so the user can see how the current
 * config will look. AnchorCalendarPreviewView calls buildPreviewEvents to combine fixed sample
 * events with the user's salary items and their saved colors. It then cuts that list to
 * realMaxItems and sizes the cell with previewCellHeight, which adds up the same spacing the
 * layout draws. When config.mode is true, each visible event is drawn by PreviewEventRow with the
 * fields that config enables; otherwise two fixed plain blocks are shown.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.dto.AnchorCalendarColors
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarConfig
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarEvent
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.biz.anchorEventBlockHeight
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.theme.remixicon
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.color

@Composable
fun AnchorCalendarPreviewView(config: AnchorCalendarConfig, salarys: List<TimeworkSalary>) {
    val events = buildPreviewEvents(salarys, config)
    val visibleEvents = events.take(config.realMaxItems())
    // The count behind the "+N" line. For example, 8 events with realMaxItems of 5 give 3 hidden,
    // shown as "+3".
    val hiddenCount = events.size - visibleEvents.size
    GroupView {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("预览", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(if (config.mode) "主播模式" else "普通模式", color = if (config.mode) themeColor else MaterialTheme.colorScheme.tertiary, fontSize = 12.sp)
        }
        Blank(8.dp)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(
                Modifier.width(112.dp)
                    .heightIn(min = previewCellHeight(config, events))
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                    .border(1.dp, Color.Gray.copy(alpha = .12f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 7.dp)
            ) {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text("15", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Text("六", color = MaterialTheme.colorScheme.tertiary, fontSize = 11.sp)
                    }
                    Blank(4.dp)
                    if (config.mode) {
                        visibleEvents.forEach { event ->
                            PreviewEventRow(event, config)
                            Blank(2.dp)
                        }
                        if (hiddenCount > 0) {
                            Text("+$hiddenCount", color = MaterialTheme.colorScheme.onSurface, fontSize = 9.sp)
                        }
                    } else {
                        // In normal mode the content is fixed sample text. The second block takes
                        // themeColor through toHex because PreviewPlainBlock expects a color
                        // string.
                        PreviewPlainBlock("3小时", config.bg)
                        Blank(3.dp)
                        PreviewPlainBlock("400元", themeColor.toHex())
                    }
                }
            }
            Blank(10.dp)
            Column(Modifier.width(92.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text("15", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Blank(2.dp)
                Text("周六", color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp)
                Blank(2.dp)
                Text(if (config.mode) "模拟多条工时" else "模拟普通日历", color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * fontSize is clamped to 9..20 before adding 1, so titles range from 10 to 21; a fontSize of 30
 * gives 21.
 */
fun previewTitleFontSize(config: AnchorCalendarConfig) = (config.fontSize.coerceIn(9, 20) + 1)

/**
 * After the clamp, 9 becomes 8 and 20 becomes 19, so body text ranges from 8 to 19.
 */
fun previewTextFontSize(config: AnchorCalendarConfig) = (config.fontSize.coerceIn(9, 20) - 1).coerceAtLeast(8)

/**
 * The line height in dp is numerically equal to the font size. It is used only for the height
 * estimate in previewCellHeight.
 */
fun previewTitleLine(config: AnchorCalendarConfig) = previewTitleFontSize(config).dp

fun previewTextLine(config: AnchorCalendarConfig) = previewTextFontSize(config).dp

// Keeps preview text at the same size regardless of the system font scale
@Composable
private fun fixedPreviewFontSize(size: Int): TextUnit {
    val density = LocalDensity.current
    // Divides by fontScale so that Compose's own scaling cancels out. With fontScale 1.3 and size
    // 10, about 7.69sp is passed and it renders as 10.
    return (size.sp.value / density.fontScale).sp
}

/**
 * In mode false the height is a fixed 96dp. Otherwise it starts at 14 + 20 + 4 = 38dp, adds each
 * block's height plus a 2dp gap, and adds 11dp when items are hidden. Two blocks of 30dp each give
 * 38 + 32 + 32 = 102dp.
 */
fun previewCellHeight(config: AnchorCalendarConfig, events: List<AnchorCalendarEvent>): Dp {
    if (!config.mode) return 96.dp
    val visibles = events.take(config.realMaxItems())
    val hiddenCount = events.size - visibles.size
    return visibles.fold(PREVIEW_CELL_PADDING + PREVIEW_DATE_LINE + 4.dp) { sum, event ->
        sum + anchorEventBlockHeight(event, config, previewTitleLine(config), previewTextLine(config), PREVIEW_BLOCK_PADDING) + PREVIEW_BLOCK_GAP
    } + if (hiddenCount > 0) PREVIEW_MORE_LINE else 0.dp
}

@Composable
private fun PreviewEventRow(event: AnchorCalendarEvent, config: AnchorCalendarConfig) {
    // The Box lets the settle mark overlap the top-start corner of the colored column instead of
    // taking up its own line.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            Modifier.fillMaxWidth()
                .background(color(event.color).copy(alpha = .82f), RoundedCornerShape(3.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // buildPreviewEvents sets alwaysShowTitle on every event, so in this preview the title
            // appears even when showSalaryName is off.
            if (config.showSalaryName || event.alwaysShowTitle) {
                Text(event.title, color = Color.White, fontSize = fixedPreviewFontSize(previewTitleFontSize(config)), fontWeight = FontWeight.Bold, lineHeight = fixedPreviewFontSize(previewTitleFontSize(config)), maxLines = 1)
            }
            val beginTime = if (config.showBeginTime && event.beginTime.isNotEmpty()) event.beginTime else ""
            if (beginTime.isNotEmpty()) PreviewText(beginTime, config)
            // Each optional line is skipped when its flag is off or its text is empty; award
            // samples have only amountText.
            if (config.showEndTime && event.endTime.isNotEmpty()) PreviewText(event.endTime, config)
            if (config.showDuration && event.durationText.isNotEmpty()) PreviewText(event.durationText, config)
            if (config.showAmount && event.amountText.isNotEmpty()) PreviewText(event.amountText, config)
        }
        // The mark is a glyph from the remixicon font, drawn at 5sp with 1dp insets so it sits
        // inside the block's rounded corner.
        if (config.showSettleMark && event.settled) {
            Text(
                "\ueb81",
                modifier = Modifier.align(Alignment.TopStart).padding(
                    start = 1.dp,
                    top = 1.dp,
                ),
                color = Color.White,
                fontSize = 5.sp,
                fontFamily = remixicon,
                lineHeight = 5.sp,
            )
        }
    }
}

@Composable
private fun PreviewText(text: String, config: AnchorCalendarConfig) {
    Text(text, color = Color.White, fontSize = fixedPreviewFontSize(previewTextFontSize(config)), lineHeight = fixedPreviewFontSize(previewTextFontSize(config)), maxLines = 1)
}

@Composable
private fun PreviewPlainBlock(text: String, color: String) {
    Text(
        text,
        Modifier.fillMaxWidth()
            .background(color(color).copy(alpha = .82f), RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 3.dp),
        color = Color.White,
        fontSize = 10.sp,
    )
}

/**
 * Award samples are passed through as they are and do not advance salaryIndex. The other samples
 * take salaries in round-robin order. With salaries A, B and C, samples 0 to 3 get A, B, C, A,
 * sample 4 is the award, and sample 5 gets B.
 */
fun buildPreviewEvents(
    salarys: List<TimeworkSalary>,
    config: AnchorCalendarConfig,
): List<AnchorCalendarEvent> {
    // Maps salary uuid to color string. A salary missing from this map falls back to config.bg.
    val colors = AnchorCalendarColors.parseColorMap(config.salaryColorJson)
    var salaryIndex = 0
    return PREVIEW_EVENTS.mapIndexed { index, sample ->
        if (sample.isAward) {
            return@mapIndexed AnchorCalendarEvent("preview-$index", sample.title, amountText = sample.amountText, color = sample.color, alwaysShowTitle = true)
        }
        // With fewer than two salaries this is null, so the sample's title and color are kept and
        // the uuid is empty.
        val salary = salarys.takeIf { it.size >= 2 }?.let {
            val item = it[salaryIndex % it.size]
            salaryIndex++
            item
        }
        AnchorCalendarEvent(
            "preview-$index",
            salary?.name ?: sample.title,
            sample.beginTime,
            sample.endTime,
            sample.durationText,
            sample.amountText,
            salary?.let { colors[it.uuid] ?: config.bg } ?: sample.color,
            salary?.uuid.orEmpty(),
            settled = index % 2 == 0,
            alwaysShowTitle = true,
        )
    }
}

/**
 * Eight samples; the fifth is the award, with empty times and duration.
 */
private val PREVIEW_EVENTS = listOf(
    PreviewEvent("直播时薪", "09:00", "12:00", "3h", "399.99", "#12A182"),
    PreviewEvent("短视频剪辑", "14:00", "16:30", "2h30m", "260", "#3B82F6"),
    PreviewEvent("拍摄通告", "17:30", "19:00", "1h30m", "180", "#8B5CF6"),
    PreviewEvent("复盘会议", "19:30", "20:00", "30m", "60", "#06B6D4"),
    PreviewEvent("活动补贴", "", "", "", "+80", "#EC8408", true),
    PreviewEvent("夜场直播", "20:30", "22:30", "2h", "280", "#EF4444"),
    PreviewEvent("运营回复", "22:40", "23:10", "30m", "50", "#14B8A6"),
    PreviewEvent("日报总结", "23:15", "23:35", "20m", "30", "#F59E0B"),
)

/**
 * These constants mirror the drawn layout. 14dp is the cell's 7dp vertical padding twice, the
 * block gap equals Blank(2.dp), the more line covers the "+N" text, and block padding is
 * PreviewEventRow's 2dp vertical padding twice.
 */
private val PREVIEW_CELL_PADDING = 14.dp
private val PREVIEW_DATE_LINE = 20.dp
private val PREVIEW_BLOCK_GAP = 2.dp
private val PREVIEW_MORE_LINE = 11.dp
private val PREVIEW_BLOCK_PADDING = 4.dp

/**
 * Masks off the alpha and prints six uppercase hex digits; opaque 0xFF12A182 becomes "#12A182".
 */
private fun Color.toHex(): String = String.format("#%06X", toArgb() and 0xFFFFFF)
