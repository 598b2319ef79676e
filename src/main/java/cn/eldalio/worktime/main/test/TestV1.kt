/*
 * A Compose test screen that shows a month calendar backed by V1ViewModel. TestV1 gets the view
 * model, asks it to reload with the key "v1", and then lays out a month picker, a weekday header
 * and ScheduleCalendarBodyV1View. ScheduleCalendarBodyV1View draws viewModel.monthInfos as week
 * rows of day cells. Picking a month or tapping a day writes vm.currentDate, and a tap also calls
 * reloadData. The cell whose date string equals currentDateStr gets the themeColor border.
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
fun TestV1() {
    // tryReload sits in apply inside the composable body, so it is called again on every
    // recomposition of TestV1, not just once.
    val vm = hiltViewModel<V1ViewModel>().apply {
        tryReload("v1")
    }
    Column {
        Text(vm.oldSid.toString())
        GroupView(padding = 2.dp) {
            CenterRow(padding = 10.dp) {
                MonthChooseView(vm.currentDateStr) {
                    // The picker shows currentDateStr and hands back a string, which is parsed
                    // back into a Date before it is stored.
                    vm.currentDate = it.parseDate()
                }
            }
            CalendarHeaderView(true)
            // The lambda is drawn under each non-empty day cell and here just prints that cell's
            // date as a string.
            ScheduleCalendarBodyV1View(vm) {
                Text("${dateStr(it)}")
            }
        }
        Text("vv${vm.oldSid}")
        // This button reloads through the repository directly rather than through the view model's
        // reloadData.
        LongOkButton(text = "刷新1") {
            vm.baseRepository.reload()
        }
    }
}

@Composable
fun ScheduleCalendarBodyV1View(
    viewModel: V1ViewModel,
    content: @Composable (date: Date) -> Unit
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
        ) {
            // Each element of monthInfos is one week row. Every item becomes a cell with
            // weight(1f), so rows with the same item count line up as columns.
            for (row in viewModel.monthInfos) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    for (item in row) {
                        // Every cell gets a 2dp border, using the surface color when not selected.
                        // This keeps selected and unselected cells the same size, so the highlight
                        // does not shift the layout.
                        Column(
                            modifier = Modifier
                                .radius(4.dp)
                                .tap {
                                    // empty cells pad the week row and are not selectable
                                    if (item.day != "") {
                                        // currentDate changes first and reloadData follows.
                                        // Because the border compares currentDateStr with each
                                        // cell's date, the highlight moves to the tapped cell on
                                        // the next recomposition.
                                        viewModel.currentDate = item.date
                                        viewModel.reloadData()
                                    }
                                }
                                .border(
                                    2.dp,
                                    color = ifv(
                                        viewModel.currentDateStr == dateStr(item.date),
                                        themeColor,
                                        MaterialTheme.colorScheme.surface
                                    )
                                )
                                .padding(horizontal = 2.dp)
                                .weight(1f)
                                .padding(vertical = 3.dp)
                            ,
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The fixed 40x36 box is drawn even for blank cells, so padding cells
                            // keep the same height as real days.
                            Row(
                                modifier = Modifier
                                    .width(40.dp)
                                    .height(36.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The day number has a fixed 26dp width and sits to the left of
                                // the vertical lunar label inside the box.
                                Text(
                                    item.day,
                                    modifier = Modifier.width(26.dp),
                                    color = item.fetchDayColor(),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 10.sp,
                                )
                                VerticalView(
                                    text = item.lunarDay,
                                    color = item.fetchLunarColor(),
                                    8.sp
                                )
                            }
                            // This uses the same empty-day rule as the tap handler, so blank
                            // padding cells show no content.
                            if (item.day != "") {
                                content(item.date)
                            }
                        }
                    }
                }
                Blank(5.dp)
                // An empty Text, sized by its modifier, acts as a 1dp divider after each week,
                // with 5dp gaps on both sides.
                Text(
                    "",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .fillMaxWidth()
                        .height(1.dp)
                )
                Blank(5.dp)
            }
            // The label follows the last row in the same Column, so it sits below the grid, not
            // behind it. Gray at 0.1 alpha makes it a faint watermark.
            val bigMonth = MyDateTool.getBigMonth(viewModel.currentDate)
            Text(
                bigMonth, color = Color.Gray.copy(alpha = 0.1f),
                fontSize = 80.sp
            )
        }
    }
}
