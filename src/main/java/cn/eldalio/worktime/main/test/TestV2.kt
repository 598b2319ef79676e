/*
 * Builds a Compose test screen that shows a month calendar driven by V2ViewModel: a month picker,
 * a weekday header, a grid of day cells and a refresh button. The view model holds the selected
 * date. The picker and day taps write to it, and the grid, the highlighted cell and the faint
 * month watermark are all derived from it each time the screen recomposes.
 * ScheduleCalendarBodyV2View lets its caller add content under each real day.
 */
package cn.eldalio.worktime.main.test

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.CenterRow
import cn.eldalio.worktime.ui.component.nav.MonthChooseView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.radius
import cn.qsfty.worktime.component.CalendarHeaderView
import cn.qsfty.worktime.component.VerticalView
import java.util.Date

@Composable
fun TestV2() {
    val viewModel = hiltViewModel<V2ViewModel>()
    // This runs in the composable body, so tryReload is called on every recomposition of TestV2,
    // not once, with the same key each time.
    viewModel.tryReload("v2")
    Column {
        Text(viewModel.oldSid.toString())
        GroupView(padding = 2.dp) {
            CenterRow(space = 10.dp) {
                // The picker reads the view model's date string and writes a parsed Date back.
                // Unlike a day tap, it sets only currentDate and does not call reloadData.
                MonthChooseView(dateStr = viewModel.currentDateStr, onChange = {
                    viewModel.currentDate = it.parseDate()
                })
            }
            CalendarHeaderView(true)

            // The slot lambda is empty, so each cell shows only its day and lunar text.
            ScheduleCalendarBodyV2View(viewModel) { date ->
            }
        }
        LongOkButton(text = "刷新2") {
            // Refreshing goes through baseRepository.reload rather than the view model's
            // reloadData.
            viewModel.baseRepository.reload()
        }

    }
}

@Composable
fun ScheduleCalendarBodyV2View(viewModel: V2ViewModel, content: @Composable (date: Date) -> Unit) {
    // monthInfo is recomputed from currentDate on every composition. It is iterated as a list of
    // weeks, each a list of day entries, and entries whose day is empty serve as placeholder
    // cells.
    val monthInfo = MyDateTool.getMonthInfo(viewModel.currentDate, true, emptyMap(), true)
    Box(contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp)) {
            // Each week becomes one row, followed by a 5dp gap, a 1dp divider and another 5dp gap.
            monthInfo.forEach { week ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    week.forEach {
                        // weight(1f) gives every entry in a week an equal share of the row, so a
                        // seven-entry week gives each cell one seventh of the width. The border is
                        // 2dp in every case; only the selected date uses themeColor, and other
                        // cells use the surface colour, so selecting a cell does not change its
                        // size.
                        Column(
                            modifier = Modifier
                                .radius(4.dp)
                                .tap {
                                    // Placeholder cells have an empty day and ignore taps. A real
                                    // day sets the date and then reloads the view model data.
                                    if(it.day != ""){
                                        viewModel.currentDate = it.date
                                        viewModel.reloadData()
                                    }

                                }
                                .border(
                                    2.dp,
                                ifv(
                                    viewModel.currentDateStr == dateStr(it.date),
                                    themeColor,
                                    MaterialTheme.colorScheme.surface
                                )
                            )
                                .padding(horizontal = 2.dp)
                                .weight(1f)
                                .padding(vertical = 3.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Row(
                                modifier = Modifier.width(40.dp).height(36.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = it.day,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = it.fetchDayColor(),
                                    modifier = Modifier.width(26.dp),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 10.sp
                                )
                                VerticalView(it.lunarDay, it.fetchLunarColor(), fontSize = 8.sp)
                            }
                            // The caller's content is added only under real days, never under
                            // placeholders.
                            if(it.day != ""){
                                content(it.date)


                            }
                        }
                    }
                }
                Blank(height = 5.dp)

                // An empty Text with a background colour and 1dp height is used as the divider
                // line.
                Text(
                    "", modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .fillMaxWidth()
                        .height(1.dp)
                )

                Blank(height = 5.dp)
            }
        }

        // Because it is declared after the grid inside a centred Box, the month label is drawn on
        // top of the calendar, centred, at 10% opacity as a watermark.
        val currentMonth = MyDateTool.getBigMonth(viewModel.currentDate)
        Text(
            currentMonth,
            color = Color.Gray.copy(alpha = 0.1f),
            fontSize = 80.sp,
        )

    }
}
