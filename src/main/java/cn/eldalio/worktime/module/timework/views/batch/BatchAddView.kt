/*
 * Compose screen for batch punching. The user picks days on a month grid held in the view model,
 * then applies a quick preset, fills in base and overtime hours, or fills in an allowance or
 * deduction. The view model then writes a record for each chosen day. Each edit replaces
 * editWorkItem or editAwardItem with a changed copy. When the view model sets deleteType because
 * some chosen days already have records, a dialog asks before running the same save again with
 * true.
 */
package cn.eldalio.worktime.module.timework.views.batch

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.BatchAddViewModel
import cn.eldalio.worktime.ui.component.form.CancelButton
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.MonthChooseView
import cn.eldalio.worktime.ui.component.nav.SmallTipText
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.goBack

import kotlin.math.roundToInt

/**
 * 批量打卡：月历上点选多天，再用快捷打卡、记工时或记补扣给每天各记一条
 */
@Composable
fun BatchAddView(navController: NavHostController) {
    val viewModel: BatchAddViewModel = hiltViewModel()
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    // Snapshots of the current edits. Each change below copies from one of them and assigns the
    // copy back, so editing one field keeps the others.
    val work = viewModel.editWorkItem
    val award = viewModel.editAwardItem
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("批量打卡", { goBack(navController) })
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    // Shows currentDate's month and passes the newly picked month to changeMonth.
                    MonthChooseView(MyDateTool.toDateString(viewModel.currentDate)) { viewModel.changeMonth(it) }
                }
                BatchCalendar(viewModel)
                SmallTipText("已选 ${viewModel.chosenDays.size} 天；带点的日期已有记录")
                Blank()
            }
            // The preset row appears only when the project has quick presets.
            if (viewModel.defaultConfigs.isNotEmpty()) {
                Blank()
                GroupView {
                    Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        QuickPunchLabel()
                    }
                    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Each button applies its preset through makeDefault and is labelled with
                        // aliasName, or name when aliasName is empty.
                        viewModel.defaultConfigs.forEach { config ->
                            CancelButton(config.aliasName.ifEmpty { config.name }, fontSize = 12.sp) { viewModel.makeDefault(config) }
                        }
                    }
                    Blank()
                }
            }
            GroupTitleView("记工时") {
                // Overtime profiles are left out of the base salary choices, while the overtime
                // picker below lists every profile.
                SelectItemView("薪水", work.salaryUuid, viewModel.salarys.filter { it.type != "over" }.map { SelectDO(it.name, it.uuid) }) {
                    viewModel.editWorkItem = work.copy(salaryUuid = it)
                }
                // The field shows hours as a decimal and stores them back as "HH:mm" through
                // hourToTime; for example, 2.5 becomes 150 minutes.
                InputNumberView("正班时长", MyDataTool.timeToDecimal(work.baseSalaryTime), true, "小时") { viewModel.editWorkItem = work.copy(baseSalaryTime = hourToTime(it)) }
                SwitchItemView("加班", work.overTime) { viewModel.editWorkItem = work.copy(overTime = it) }
                // The overtime fields show only while the switch is on; turning it off keeps their
                // old values in editWorkItem.
                if (work.overTime) {
                    SelectItemView("加班薪水", work.overSalaryUuid, viewModel.salarys.map { SelectDO(it.name, it.uuid) }) {
                        viewModel.editWorkItem = work.copy(overSalaryUuid = it)
                    }
                    InputNumberView("加班时长", MyDataTool.timeToDecimal(work.overSalaryTime), true, "小时") { viewModel.editWorkItem = work.copy(overSalaryTime = hourToTime(it)) }
                }
                // Called without an argument, so the view model can ask for confirmation before
                // writing.
                LongOkButton("给所选日期记工时") { viewModel.makeSign() }
                Blank()
            }
            GroupTitleView("记补贴/扣款") {
                SelectItemView("补扣项", award.awardUuid, viewModel.awards.map { SelectDO(it.name, it.uuid) }) { uuid ->
                    val item = viewModel.awards.first { it.uuid == uuid }
                    // Choosing an item copies its name, type and default amount, replacing any
                    // amount typed before.
                    viewModel.editAwardItem = award.copy(
                        awardUuid = uuid, awardName = item.name, name = item.name, awardType = item.type, awardValue = item.defaultValue
                    )
                }
                InputNumberView("金额", award.awardValue, true, "元") { viewModel.editAwardItem = award.copy(awardValue = it) }
                LongOkButton("给所选日期记补扣") { viewModel.makeAward() }
                Blank()
            }
            Blank()
        }
    }
    // A non-empty type on deleteType means a confirmation is waiting.
    if (viewModel.deleteType.type != "") {
        // Confirming runs makeSign(true) when the form is sameSign and makeAward(true) otherwise.
        // Dismissing resets deleteType to a new FormType.
        ConfirmDialog(
            "所选日期中有已记录的日子，仍要给每天再添加一条吗？",
            onConfirm = { if (viewModel.deleteType.isForm("sameSign")) viewModel.makeSign(true) else viewModel.makeAward(true) },
            onDismiss = { viewModel.deleteType = FormType() },
        )
    }
}

// 输入的小时数（如 2.5）按其余各处读的 "HH:mm" 存
private fun hourToTime(hour: String): String = if (hour == "") "" else MyDataTool.toTime(((hour.toFloatOrNull() ?: 0f) * 60).roundToInt())

@Composable
private fun BatchCalendar(viewModel: BatchAddViewModel) {
    // Grid for currentDate's month: blank strings fill the weekday offset, followed by one date
    // string per day.
    val firstDay = MyDateTool.getStartDayOfMonth(viewModel.currentDate)
    val mondayFirst = viewModel.appConfig.isMondayFirst
    // Each day is its date string, the same key used in chosenDays, signedDays and holidayMap.
    val days = List(MyDateTool.getFirstDayPosition(firstDay, mondayFirst)) { "" } +
        (0 until MyDateTool.getDay(MyDateTool.getLastDayOfMonth(firstDay))).map { MyDateTool.toDateString(MyDateTool.gapDay(firstDay, it)) }
    Row(Modifier.fillMaxWidth()) {
        MyDateTool.getMonthHeaderInfo(mondayFirst).forEach {
            Text(it, Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
    // Each row holds 7 days. The last row is padded with blanks, which show nothing and cannot be
    // tapped.
    days.chunked(7).forEach { week ->
        Row(Modifier.fillMaxWidth()) {
            (week + List(7 - week.size) { "" }).forEach { day ->
                val chosen = viewModel.chosenDays.contains(day)
                Box(
                    Modifier.weight(1f).height(44.dp).padding(2.dp)
                        .background(if (chosen) themeColor else Color.Transparent)
                        .then(if (day != "") Modifier.tap { viewModel.toggleDay(day) } else Modifier),
                    contentAlignment = Alignment.Center,
                ) {
                    if (day != "") {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            val festival = viewModel.holidayMap[day]
                            // Shows the day of the month without a leading zero, so a date ending
                            // in 05 shows 5.
                            Text(day.takeLast(2).trimStart('0'), color = if (chosen) Color.White else Color.Unspecified, fontSize = 14.sp)
                            // A holiday name takes the small line; otherwise a dot marks days that
                            // already have records.
                            Text(
                                festival?.name ?: if (viewModel.signedDays.contains(day)) "•" else "",
                                color = if (chosen) Color.White else if (festival?.holiday == true) themeColor else Color.Gray,
                                fontSize = 9.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
