/*
 * Shift scheduling screen on TimeworkShiftViewModel: a month navigator and a ShiftMonthGrid
 * calendar on top, and a panel below with mode switches, the current selection and the shift
 * options as tags. In single mode, tapping a day sets focusDate and a tag calls chooseShift for
 * that day. In batch mode, tapping a day adds or removes its key in batchDates, and a tag calls
 * applyBatch. Every day is keyed by model.dayStr, which is also the key for shiftDayMap lookups,
 * so the grid and the panel agree on selection.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.radius

/**
 * 班次表：日历选日期（批量模式下多选），点班次给选中的日期排班。
 */
@Composable
fun TimeworkShiftTableView(navHostController: NavHostController, batch: Boolean) {
    val model: TimeworkShiftViewModel = hiltViewModel()
    // Called on every recomposition of this screen.
    model.tryReload()
    // Keyed on batch, so it runs on entry and again only if batch changes; true switches batch
    // mode on, and false leaves the view model's current mode untouched.
    LaunchedEffect(batch) {
        if (batch) model.toggleBatchMode(true)
    }
    val options = model.appConfig.shiftConfig.shiftItems()
    // String key of the focused date, used for the status line, the shiftDayMap lookup,
    // chooseShift and removeDayShift.
    val focusDay = model.dayStr(model.focusDate)
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("班次表", { goBack(navHostController) }) {
            SmallLinkText("班次配置") { navHostController.navigate(TimeworkRouter.TimeworkShiftConfig.route) }
        }
        // The bottom padding comes after verticalScroll, so it is added inside the scrolled
        // content and lets the last tags scroll 80dp clear of the bottom edge.
        Column(modifier = Modifier.padding(horizontal = 10.dp).verticalScroll(rememberScrollState()).padding(bottom = 80.dp)) {
            SettingGroupView {
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The two arrows step currentMonth by -1 and +1; the title between them is
                    // rebuilt from currentMonth on each composition.
                    IconView(0xEA64, 20.sp, modifier = Modifier.tap { model.changeMonth(-1) })
                    Blank(8.dp)
                    Text("${MyDateTool.getYear(model.currentMonth)}年${MyDateTool.getMonth(model.currentMonth)}月", fontSize = 15.sp)
                    Blank(8.dp)
                    IconView(0xEA6E, 20.sp, modifier = Modifier.tap { model.changeMonth(1) })
                    Spacer(modifier = Modifier.weight(1f))
                    SmallLinkText("今天") { model.goToday() }
                }
                ShiftMonthGrid(model)
            }
            Blank(6.dp)
            SettingGroupView {
                SwitchItemView("批量设置班次", model.batchMode) { model.toggleBatchMode(it) }
                // Auto-advance applies only to single-day scheduling, so its switch is hidden in
                // batch mode; the value stays on the model.
                if (!model.batchMode) {
                    SwitchItemView("排一天后自动聚焦到下一天", model.autoNextDay) { model.autoNextDay = it }
                }
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (model.batchMode) {
                        Text("已选${model.batchDates.size}天", fontSize = 14.sp)
                        Spacer(modifier = Modifier.weight(1f))
                        SmallLinkText("删除", color = deleteColor) { model.removeBatchShifts() }
                    } else {
                        // null means the focused day has no entry in shiftDayMap; in that case it
                        // shows "未排班" and no delete link.
                        val shift = model.shiftDayMap[focusDay]
                        Text("$focusDay ${shift?.name ?: "未排班"}", fontSize = 14.sp)
                        Spacer(modifier = Modifier.weight(1f))
                        if (shift != null) {
                            SmallLinkText("删除", color = deleteColor) { model.removeDayShift(focusDay) }
                        }
                    }
                }
                // Options are laid out four per row. For example, 10 options give rows of 4, 4 and
                // 2, and the last row is just shorter because spacedBy does not stretch the tags.
                options.chunked(4).forEach { rowItems ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        rowItems.forEach { option ->
                            TagView(option.name, fontSize = 14.sp, big = true, color = color(option.color)) {
                                // The same tag assigns to every selected batch day or to the
                                // focused day only, depending on the current mode.
                                if (model.batchMode) model.applyBatch(option) else model.chooseShift(focusDay, option)
                            }
                        }
                    }
                }
                Blank(6.dp)
            }
            Blank(6.dp)
            ComposableSingletonsTimeworkShiftTableViewlambda1()
        }
    }
}

/**
 * Draws weekday headers over rows of seven cells: lead empty cells first, then one cell per day of
 * currentMonth, each showing the day number and, if shiftDayMap has an entry, the shift name in
 * its color.
 */
@Composable
private fun ShiftMonthGrid(model: TimeworkShiftViewModel) {
    val mondayFirst = model.appConfig.isMondayFirst
    val firstDay = MyDateTool.getStartDayOfMonth(model.currentMonth)
    // Number of blank cells before the 1st of the month, taken from getFirstDayPosition with the
    // Monday-first setting so it lines up with the header order.
    val lead = MyDateTool.getFirstDayPosition(firstDay, mondayFirst)
    val dayCount = MyDateTool.getDay(MyDateTool.getLastDayOfMonth(model.currentMonth))
    // 前面补空格，凑满整周
    val cells = List(lead) { null } + List(dayCount) { MyDateTool.gapDay(firstDay, it) }
    Row(modifier = Modifier.fillMaxWidth()) {
        MyDateTool.getMonthHeaderInfo(mondayFirst).forEach {
            Text(it, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp)
        }
    }
    cells.chunked(7).forEach { week ->
        Row(modifier = Modifier.fillMaxWidth()) {
            week.forEach { date ->
                if (date == null) {
                    Box(modifier = Modifier.weight(1f))
                } else {
                    val day = model.dayStr(date)
                    // Selection follows the mode: batch mode checks membership in batchDates, and
                    // single mode compares against the focused day's key.
                    val selected = if (model.batchMode) day in model.batchDates else day == model.dayStr(model.focusDate)
                    val shift = model.shiftDayMap[day]
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .padding(2.dp)
                            .radius(6.dp)
                            .background(if (selected) themeColor.copy(alpha = 0.2f) else MaterialTheme.colorScheme.surface)
                            .tap {
                                // In single mode a tap only moves the focus. In batch mode it
                                // toggles the day's key in batchDates, so a second tap deselects
                                // the day.
                                if (!model.batchMode) model.focusDate = date
                                else if (day in model.batchDates) model.batchDates.remove(day)
                                else model.batchDates.add(day)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(MyDateTool.getDay(date).toString(), fontSize = 14.sp)
                        if (shift != null) {
                            // maxLines = 1 keeps long shift names from growing the fixed 48dp
                            // cell.
                            Text(shift.name, fontSize = 10.sp, maxLines = 1, color = color(shift.color))
                        }
                    }
                }
            }
            // Pads a short last week with empty weighted boxes so its cells keep the width of full
            // weeks; a full week adds none.
            repeat(7 - week.size) { Box(modifier = Modifier.weight(1f)) }
        }
    }
}
