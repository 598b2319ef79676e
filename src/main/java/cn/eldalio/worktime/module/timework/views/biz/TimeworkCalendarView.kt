/*
 * Draws the calendar for the view model's current period as three stacked parts: a weekday header,
 * a grid of day cells and a two-column footer. The body asks TimeworkPeriodTool for groups of day
 * info, using the period's begin and end dates, the week-start setting and the holiday map when
 * festivals are shown. Each group becomes one row of equal-width cells. Tapping a cell with a day
 * label vibrates and makes that date current in the view model, and isFocus then drives the
 * highlight. The per-cell body is passed in as a lambda, built here by
 * timeworkCalendarBodyContent.
 */
package cn.eldalio.worktime.module.timework.views.biz

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.TimeworkPeriodTool
import cn.eldalio.worktime.util.VibrateUtil
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.parseDate
import cn.qsfty.worktime.component.CalendarHeaderView
import cn.qsfty.worktime.component.VerticalView
import unnamed.calendarFooter
import java.util.Date

@Composable
fun TimeworkCalendarView(viewModel: TimeworkMasterViewModel) {
    GroupView(padding = 2.dp) {
        // The header and the period grouping both take isMondayFirst, so the weekday labels line
        // up with the grid columns.
        CalendarHeaderView(viewModel.appConfig.isMondayFirst)
        TimeworkCalendarBodyView(viewModel, timeworkCalendarBodyContent(viewModel))
        TwoColumnView(content = timeworkCalendarTwoColumnContent(viewModel))
    }
}

/**
 * The content lambda gets the cell's date and the shift flag, and it is only called for cells
 * whose day label is not empty.
 */
@Composable
fun TimeworkCalendarBodyView(
    viewModel: TimeworkMasterViewModel,
    content: @Composable (
        dropDate: Date?,
        showShiftInCell: Boolean,
    ) -> Unit,
) {
    val period = viewModel.currentPeriodRange
    val cal = viewModel.appConfig
    // This is computed once per composition and reused as both the font size and the line height
    // of every date label.
    val fixedDateFontSize = fixedCalendarDateFontSize(cal.normalizedDateSize())
    // Each group it returns is drawn as one row. When showFestival is off, an empty map is passed
    // so that no holiday data reaches the day info.
    val periodInfo = TimeworkPeriodTool.getPeriodInfo(
        startDate = period.beginDate.parseDate(),
        endDate = period.endDate.parseDate(),
        cal.isMondayFirst,
        ifv(
            cal.showFestival,
            viewModel.holidayMap,
            emptyMap()
        )
    )
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            periodInfo.forEach { group ->
                val showShiftInCell = cal.shiftConfig.enabled && cal.showShiftInCell
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) splits the row width evenly, so a group of seven cells gives each
                    // cell one seventh of the width.
                    group.forEach { dayInfo ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier
                                    .tap {
                                        // Cells with an empty day label ignore taps, so only dated
                                        // cells can become the current date.
                                        if (dayInfo.day != "") {
                                            VibrateUtil.vibrate(viewModel.baseRepository.context)
                                            viewModel.makeCurrentDate(
                                                dayInfo.date
                                            )
                                        }
                                    }
                                    .border(
                                        1.dp, ifv(
                                            viewModel.isFocus(dayInfo.date),
                                            themeColor,
                                            MaterialTheme.colorScheme.surface,
                                        ), RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 2.dp)
                                    .background(
                                        ifv(
                                            viewModel.isFocus(dayInfo.date),
                                            themeColor.copy(alpha = 0.2f),
                                            MaterialTheme.colorScheme.surface,
                                        )
                                    )
                                    .fillMaxWidth()
                                    .height(viewModel.appConfig.allSize())
                                    .padding(vertical = 3.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The 40.dp row holds the 26.dp date text, with the rest left for
                                // the narrow vertical side label.
                                Row(
                                    modifier = Modifier
                                        .width(40.dp)
                                        .height(21.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        modifier = Modifier
                                            .width(26.dp)
                                            .height(21.dp)
                                            .wrapContentHeight(),
                                        text = dayInfo.day,
                                        color = dayInfo.fetchDayColor(),
                                        fontSize = fixedDateFontSize,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Center,
                                        lineHeight = fixedDateFontSize,
                                    )
                                    // The side label appears for today, when lunar dates are on,
                                    // or for holidays when festivals are shown. For today it shows
                                    // the fixed today text in deleteColor instead of the lunar
                                    // day.
                                    if (dayInfo.today || cal.showLunar || (cal.showFestival && dayInfo.holiday)) {
                                        VerticalView(
                                            text = if (dayInfo.today) "今天" else dayInfo.lunarDay,
                                            color = if (dayInfo.today) deleteColor else dayInfo.fetchLunarColor(),
                                            fontSize = 8.sp
                                        )
                                    }
                                }
                                // The date is checked against null again inside
                                // timeworkCalendarBodyContent, so a labelled cell with no date
                                // still draws nothing below the label.
                                if (dayInfo.day != "") {
                                    content(dayInfo.date, showShiftInCell)
                                }
                            }
                        }
                    }
                }
                // With showHLine on, each row is followed by a 2.dp gap, a 1.dp surfaceVariant
                // line and another 2.dp gap, for 5.dp in total. Otherwise only a single 2.dp gap
                // follows the row.
                if (viewModel.appConfig.showHLine) {
                    Blank(2.dp)
                    Text(
                        "",
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                    Blank(2.dp)
                } else {
                    Blank(2.dp)
                }
            }
        }
    }
}

// Font size that is not scaled by the system font scale setting.
@Composable
private fun fixedCalendarDateFontSize(size: Int): TextUnit {
    val density = LocalDensity.current
    // Dividing by fontScale cancels the user's font scaling. For example, size 14 with fontScale
    // 1.25 gives 11.2.sp, which renders at the same pixel size as 14.sp would at scale 1.
    return (size.sp.value / density.fontScale).sp
}

// 日历格内容：班次行与当日工时金额
private fun timeworkCalendarBodyContent(viewModel: TimeworkMasterViewModel): @Composable (Date?, Boolean) -> Unit =
    { dropDate, showShiftInCell ->
        if (dropDate != null) {
            // The shift row is drawn above the data cell. The second argument to fetchShownData is
            // hideMoneyOnHome, so the view model can leave money out of the home calendar.
            TimeworkShiftCellRow(viewModel, dropDate, showShiftInCell)
            TimeworkCellView(viewModel.fetchShownData(dropDate, viewModel.hideMoneyOnHome))
        }
    }

// 日历下方的翻月按钮
private fun timeworkCalendarTwoColumnContent(viewModel: TimeworkMasterViewModel): @Composable RowScope.() -> Unit =
    { calendarFooter(viewModel) }
