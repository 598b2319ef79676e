/*
 * Provides three date choosers: month, year and a date range. Each keeps dialog visibility and the
 * picked values in remembered Compose state. While a boolean flag is true it shows a
 * BottomDialogView, and results leave only through onChange via action objects. The month and year
 * views parse their input on every composition and pass it to the actions in a Ref holder. The
 * range view edits one end at a time: it keeps a Calendar state per end and an Android view from
 * DateRangeViewFactory for the focused end, then hands both ends and an AppSettingViewModel to the
 * confirm action.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.OkAndCancelButtonGroup
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.vm.AppSettingViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 月份切换：左右切换上下月，点击标题弹出年月选择
 *
 * @param reference 选择月份后使用的日（clickWithDay 时沿用当前日期的日）
 */
@Composable
fun MonthChooseView(
    dateStr: String,
    reference: String = "1",
    fontSize: TextUnit = 16.sp,
    clickWithDay: Boolean = true,
    onChange: (String) -> Unit,
) {
    // Rebuilt on every composition from dateStr, so the actions created in this composition read
    // the date currently on screen rather than a remembered copy.
    val realMonth = Ref.ObjectRef<java.util.Date>()
    realMonth.element = dateStr.parseDate()
    val cal = Calendar.getInstance().apply { time = realMonth.element }
    val year = cal.get(Calendar.YEAR).toString()
    val month = (cal.get(Calendar.MONTH) + 1).toString()
    // The day used after picking a month. For a date on day 15 with clickWithDay true this is
    // "15"; with clickWithDay false it is reference, "1" by default.
    val beginDay = if (clickWithDay) cal.get(Calendar.DAY_OF_MONTH).toString() else reference
    // These three remember calls have no key, so a later change of dateStr does not reset the
    // dialog flag or the year and month shown as chosen.
    val showDialog = remember { mutableStateOf(false) }
    val chooseYear = remember { mutableStateOf(year) }
    val chooseMonth = remember { mutableStateOf(month) }

    VerticalRow {
        IconView(0xEA64, fontSize, modifier = Modifier.tap(MonthPrevAction(onChange, realMonth)).padding(4.dp))
        // The month is padded to two digits, so "3" shows as "03".
        Text(
            text = "${year}年${month.padStart(2, '0')}月",
            modifier = Modifier.tap(MonthOpenDialogAction(showDialog)),
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
        )
        IconView(0xEA6E, fontSize, modifier = Modifier.tap(MonthNextAction(onChange, realMonth)).padding(4.dp))
    }
    if (showDialog.value) {
        BottomDialogView(title = "选择月份", onDismiss = { showDialog.value = false }) {
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Twelve year cells, from ten years before the current clock year through the next
                // year, recomputed each time the dialog composes.
                for (y in (thisYear - 10)..(thisYear + 1)) {
                    ChooseCell(y.toString(), chooseYear.value == y.toString(), MonthYearPickAction(y.toString(), chooseYear))
                }
            }
            // Labels run from "1月" to "12月". Values are the unpadded numbers "1" to "12", compared
            // with chooseMonth as strings.
            val months = (1..12).map { SelectDO("${it}月", it.toString()) }
            LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.height(200.dp)) {
                // A month is highlighted only when chooseYear equals the displayed year (from
                // dateStr) and chooseMonth matches. Picking another year therefore removes every
                // month highlight.
                items(months) { select ->
                    ChooseCell(
                        select.label,
                        chooseYear.value == year && chooseMonth.value == select.value,
                        MonthPickConfirmAction(select, onChange, beginDay, chooseMonth, showDialog, chooseYear)
                    )
                }
            }
        }
    }
}

/**
 * 年份切换
 */
@Composable
fun YearChooseView(year: String, fontSize: TextUnit = 16.sp, onChange: (String) -> Unit) {
    // Same pattern as MonthChooseView: a fresh holder of the current year per composition, read by
    // the prev/next actions.
    val realYear = Ref.ObjectRef<String>()
    realYear.element = year
    val showDialog = remember { mutableStateOf(false) }
    // No remember key, so this keeps the first year passed in even after the year prop changes.
    val chooseYear = remember { mutableStateOf(year) }
    VerticalRow {
        IconView(0xEA64, fontSize, modifier = Modifier.tap(YearPrevAction(onChange, realYear)).padding(4.dp))
        Text(
            text = "${year}年",
            modifier = Modifier.tap(YearOpenDialogAction(showDialog)),
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
        )
        IconView(0xEA6E, fontSize, modifier = Modifier.tap(YearNextAction(onChange, realYear)).padding(4.dp))
    }
    if (showDialog.value) {
        BottomDialogView(title = "选择年份", onDismiss = { showDialog.value = false }) {
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            // Same twelve-year window as the month dialog, shown four per row.
            val years = ((thisYear - 10)..(thisYear + 1)).map { it.toString() }
            LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.height(200.dp)) {
                items(years) { y ->
                    ChooseCell(y, chooseYear.value == y, YearPickAction(y, onChange, showDialog, chooseYear))
                }
            }
        }
    }
}

/**
 * Modifier order matters. The outer 6dp padding comes first, so it is outside the clickable and
 * coloured area, while the inner padding lies inside the background.
 */
@Composable
private fun ChooseCell(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .padding(6.dp)
            .radius(6.dp)
            .clickable(onClick = onClick)
            .background(if (selected) themeColor else MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .wrapContentSize(),
        color = if (selected) Color.White else MaterialTheme.colorScheme.primary,
        fontSize = 13.sp,
    )
}

/**
 * 日期范围选择：点开始或结束日期弹出日期滚轮
 */
@Composable
fun DateRangeChooseView(value: RangeDate, onChange: (RangeDate) -> Unit) {
    // Obtained from Hilt for the nearest ViewModelStoreOwner and used only by the confirm action.
    val app: AppSettingViewModel = hiltViewModel()
    val showDialog = remember { mutableStateOf(false) }
    // begin / end：当前编辑的一端
    val focusType = remember { mutableStateOf("") }
    // Keyed on value. RangeDate is a data class, so the wheels reset only when the begin or end
    // string actually changes, not for an equal new instance. An empty date starts at today via
    // dayCalendar.
    val beginState = remember(value) { mutableStateOf(dayCalendar(value.beginDate)) }
    val endState = remember(value) { mutableStateOf(dayCalendar(value.endDate)) }

    VerticalRow {
        // Each chip records which end is being edited before opening the dialog, so the dialog
        // shows the wheel for that end.
        DateText(ifv(value.beginDate == "", "开始日期", value.beginDate)) { focusType.value = "begin"; showDialog.value = true }
        Text(text = "至", modifier = Modifier.padding(horizontal = 8.dp), color = Color.Gray, fontSize = 13.sp)
        DateText(ifv(value.endDate == "", "结束日期", value.endDate)) { focusType.value = "end"; showDialog.value = true }
    }
    if (showDialog.value) {
        // Theme colours are read here and converted to ARGB ints because the AndroidView factory
        // is not composable and cannot read MaterialTheme.
        val txtColor = MaterialTheme.colorScheme.primary.toArgb()
        val dividerColor = MaterialTheme.colorScheme.surfaceVariant.toArgb()
        BottomDialogView(title = "选择日期范围", onDismiss = DateRangeCancelAction(showDialog, focusType)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                Text(
                    text = "开始 " + MyDateTool.toDateString(beginState.value.time),
                    modifier = Modifier.tap { focusType.value = "begin" },
                    color = if (focusType.value == "begin") themeColor else Color.Gray,
                    fontSize = 13.sp,
                )
                Text(
                    text = "结束 " + MyDateTool.toDateString(endState.value.time),
                    modifier = Modifier.tap { focusType.value = "end" },
                    color = if (focusType.value == "end") themeColor else Color.Gray,
                    fontSize = 13.sp,
                )
            }
            // The two branches are distinct composition groups. Switching focusType disposes one
            // view and runs the other branch's factory, building a fresh view for the newly
            // focused end.
            if (focusType.value == "begin") {
                AndroidView(
                    factory = { ctx -> DateRangeViewFactory(ctx).also(DateRangeBeginViewInit(txtColor, dividerColor, beginState)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                AndroidView(
                    factory = { ctx -> DateRangeViewFactory(ctx).also(DateRangeEndViewInit(txtColor, dividerColor, endState)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Cancel reuses the same action object as the sheet's onDismiss, so both paths close
            // the dialog the same way.
            OkAndCancelButtonGroup(
                okName = "确定",
                onOkClick = DateRangeConfirmAction(app, onChange, endState, beginState, showDialog, focusType),
                onCancelClick = DateRangeCancelAction(showDialog, focusType),
            )
        }
    }
}

// 空日期从今天开始选
private fun dayCalendar(date: String): Calendar =
    Calendar.getInstance().apply { if (date != "") time = date.parseDate() }

/**
 * Same modifier order as ChooseCell, but without the outer margin, so the whole chip is clickable.
 */
@Composable
private fun DateText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .radius(6.dp)
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        fontSize = 13.sp,
    )
}
