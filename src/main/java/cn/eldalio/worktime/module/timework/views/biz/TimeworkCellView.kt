/*
 * Draws the contents of one timework calendar day and an optional shift label row under it.
 * TimeworkCellView works out its font sizes first, then branches on isEmpty, showHour and
 * showMoney. The result is one of four layouts: the two-block CalendarCellStyleView, a column of
 * one or two coloured text strips, a leave/rest name strip, or an empty Box. TimeworkShiftCellRow
 * looks up the shift for a date through the view model and colours its name from the app config.
 * Both read LocalDensity through fixedCalendarFontSize, so they must run inside composition.
 */
package cn.eldalio.worktime.module.timework.views.biz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.radius
import java.util.Date

/** 把 SP 字号除以 fontScale,使系统字体缩放下日历字号不随之放大。*/
@Composable
private fun fixedCalendarFontSize(sp: Int): TextUnit =
    (sp / LocalDensity.current.fontScale).sp

/** 工时单元格渲染 composable:
 *  - isEmpty() 为真时:leave/rest 显示类型名,否则空 Box
 *  - 否则按 showHour/showMoney 选三段式(showHour && showMoney),
 *    或单段(只 hour 或只 money) */
@Composable
fun TimeworkCellView(data: TimeworkShownData) {
    // The base size is truncated to Int before it is divided by fontScale, so 12.5 becomes 12.
    // With fetchFontSize 12 and fontScale 1.5 this gives 8.sp, which shows at the same physical
    // size as 12.sp without scaling.
    val calendarFontSize = fixedCalendarFontSize(data.fetchFontSize().value.toInt())
    val moneyFontSize = fixedCalendarFontSize(data.moneySize)
    // 工时文字与类型标签的字号比日历字号小 2
    val hourFontSizePx = (calendarFontSize.value - 2).sp
    // This has the same value as hourFontSizePx. That value is passed into fetchShownHourStyled,
    // while this one is the plain fontSize for tag and leave/rest text. For example, an 8.sp
    // calendar size gives 6.sp for both.
    val shownHourStyled = (calendarFontSize.value - 2).sp
    // 类型标签以纯文字显示
    val shownHour = data.fetchShownHour()
    // The match is exact string equality, and only the single-block branch with showHour reads it.
    // Any other hour string goes through fetchShownHourStyled.
    val isTypeTag = shownHour in listOf("日结", "请假", "休息", "记工", "补贴", "扣款")

    if (!data.isEmpty()) {
        // There are three layouts for non-empty data: both parts as a two-block view, or a column
        // showing whichever parts are enabled. If neither flag is set, the column is left empty
        // but keeps its padding.
        if (data.showHour && data.showMoney) {
            // 工时与金额分块显示,块高随各自字号调整
            val hourH = CalendarCellStyle.blockHeight(data.hourSize)
            // Block heights come from the raw hourSize and moneySize, not from the
            // font-scale-corrected sizes, so the blocks keep the same height under system font
            // scaling.
            val moneyH = CalendarCellStyle.blockHeight(data.moneySize)
            val h = CalendarCellStyle.totalHeight(hourH, moneyH)
            // The hour string is styled with the smaller hourFontSizePx, while calendarFontSize is
            // the base size for the block.
            CalendarCellStyleView(
                hourText = data.fetchShownHourStyled(hourFontSizePx),
                moneyText = data.fetchShownMoney(),
                hourColor = data.fetchRealFirstColor(),
                moneyColor = data.moneyBg,
                style = data.cellStyle,
                gapOff = data.cellGapOff,
                bold = data.boldMetrics,
                hourFontSize = calendarFontSize,
                moneyFontSize = moneyFontSize,
                hourHeight = hourH,
                moneyHeight = moneyH,
                totalHeight = h,
                modifier = Modifier.padding(horizontal = 3.dp).padding(vertical = 1.dp),
            )
        } else {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(horizontal = 3.dp).padding(vertical = 1.dp).fillMaxWidth().radius(4.dp),
            ) {
                if (data.showHour) {
                    if (isTypeTag) {
                        // The strip is hourSize + 6 dp tall, for example 16dp when hourSize is 10,
                        // and wrapContentSize centres the one-line text inside it.
                        Text(shownHour,
                            fontSize = shownHourStyled,
                            fontWeight = if (data.boldMetrics) FontWeight.Bold else FontWeight.Normal,
                            color = Color.White,
                            modifier = Modifier.background(data.fetchRealFirstColor()).fillMaxWidth().height((data.hourSize + 6).dp).wrapContentSize(),
                            lineHeight = 12.sp,
                            maxLines = 1,
                        )
                    } else {
                        // Spans styled inside fetchShownHourStyled use hourFontSizePx, and any
                        // unstyled text falls back to calendarFontSize.
                        Text(
                            text = data.fetchShownHourStyled(hourFontSizePx),
                            fontSize = calendarFontSize,
                            fontWeight = if (data.boldMetrics) FontWeight.Bold else FontWeight.Normal,
                            color = Color.White,
                            modifier = Modifier.background(data.fetchRealFirstColor()).fillMaxWidth().height((data.hourSize + 6).dp).wrapContentSize(),
                            lineHeight = 12.sp,
                            maxLines = 1,
                        )
                    }
                }
                if (data.showMoney) {
                    // The background is applied before the padding, so the money colour fills the
                    // 3dp and 1dp padded area as well. The strip is moneySize + 6 dp tall.
                    Text(
                        text = data.fetchShownMoney(),
                        fontSize = moneyFontSize,
                        fontWeight = if (data.boldMetrics) FontWeight.Bold else FontWeight.Normal,
                        color = Color.White,
                        modifier = Modifier.background(data.moneyBg)
                            .padding(horizontal = 3.dp, vertical = 1.dp)
                            .radius(2.dp)
                            .height((data.moneySize + 6).dp)
                            .fillMaxWidth()
                            .wrapContentSize(),
                        lineHeight = 12.sp,
                        maxLines = 1,
                    )
                }
            }
        }
    } else {
        // Empty data still shows the type name when it is flagged as leave or rest. Otherwise the
        // cell is only a full-width Box.
        if (data.leave || data.rest) {
            // The background is placed after the horizontal padding, which leaves 3dp uncoloured
            // on each side, while the 2dp vertical padding sits inside the coloured area.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .radius(2.dp)
                    .background(data.fetchRealFirstColor())
                    .padding(vertical = 2.dp).fillMaxWidth().wrapContentSize(),
            ) {
                Text(data.fetchShownHour(),
                    fontSize = shownHourStyled,
                    fontWeight = if (data.boldMetrics) FontWeight.Bold else FontWeight.Normal,
                    color = Color.White,
                    modifier = Modifier.height((data.hourSize + 6).dp).wrapContentHeight(),
                    lineHeight = 11.sp,
                    maxLines = 1,
                )
            }
        } else {
            // empty slot
            Box(Modifier.fillMaxWidth())
        }
    }
}

/**
 * 日历格下方的班次标签行。
 *
 * [rowShowsShift] 为真时渲染该日班次(无班次则留出同高的空行);为假时不渲染。
 * [overlay] 显示在班次名旁。
 */
@Composable
fun TimeworkShiftCellRow(
    viewModel: TimeworkMasterViewModel,
    date: Date,
    rowShowsShift: Boolean,
    overlay: (@Composable () -> Unit)? = null,
) {
    // Returning here skips the shift lookup and takes no space at all. When the flag is true but
    // there is no shift, the 12dp Box below still keeps the row height.
    if (!rowShowsShift) return
    val shift = viewModel.shiftFor(date)
    // 班次字号取自应用配置
    val shiftFontSize = fixedCalendarFontSize(viewModel.appConfig.normalizedShiftFontSize())

    // The row height is fixed at 12dp and does not depend on shiftFontSize.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier.align(Center) on the Row overrides the Box's TopStart alignment for this child.
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (shift != null) {
                // The line height follows the font size plus 3, for example 9.sp gives 12.sp, and
                // a long name is cut with an ellipsis on a single line.
                Text(
                    text = shift.name,
                    // 优先用配置中的班次颜色,未配置时用班次自带颜色
                    color = color(viewModel.appConfig.shiftConfig.colorOf(shift.name).ifEmpty { shift.color }),
                    fontSize = shiftFontSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = (shiftFontSize.value + 3).sp,
                    maxLines = 1,
                )
            }
            // The overlay is drawn 2dp after the name, and it is drawn even when the date has no
            // shift.
            overlay?.invoke()
        }
    }
}
