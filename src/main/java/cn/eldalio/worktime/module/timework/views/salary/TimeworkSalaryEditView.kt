/*
 * Edits one salary received as JSON in the navigation bundle. The parsed salary seeds the view
 * model, and each form field edits viewModel.editItem by copying it and writing the copy back.
 * Which fields appear depends on type, overType and calcType, and a gray line shows the hourly
 * equivalent computed from the current values. On entry the page reloads and checks where the
 * salary is used; that usage text blocks deletion and is shown under the buttons, next to a grid
 * of matching work records that can be cleared. Hide, delete and clear each set a named formType
 * that opens the matching dialog.
 */
package cn.eldalio.worktime.module.timework.views.salary

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOk2Button
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.ifv

import com.alibaba.fastjson2.JSON

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * 薪水添加/编辑页，薪水以 JSON 放在 bundle 的 model 里
 */
@Composable
fun TimeworkSalaryEditView(navHostController: NavHostController, bundle: Bundle?) {
    // The view model sits in a Ref holder because the action helpers take the holder rather than
    // the model.
    val viewModel = Ref.ObjectRef<TimeworkSalaryViewModel>()
    viewModel.element = hiltViewModel()
    // bundle?.getString gives null when there is no bundle or no model entry, and if parsing
    // yields null a blank TimeworkSalary is used. The key model must match the one toSalaryEdit in
    // TimeworkSalaryView writes.
    val model = JSON.parseObject(bundle?.getString("model"), TimeworkSalary::class.java) ?: TimeworkSalary()
    // Called on each composition of this function with the parsed salary, before editItem is read
    // below.
    viewModel.element.initModel(model)
    // editItem is a snapshot. Every callback copies it, so each edit writes a whole new item, and
    // the next composition reads it back.
    val editItem = viewModel.element.editItem
    //使用情况，为空表示没被用到
    val usageList = remember { mutableStateOf("") }
    // Keyed on sid: on entry and whenever sid changes, it reloads and then runs the usage check
    // that fills usageList.
    LaunchedEffect(viewModel.element.baseRepository.sid) {
        viewModel.element.reload()
        UsageCheckAction(viewModel, usageList)
    }
    Scaffold {
        Box(modifier = Modifier, contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header says add when the parsed salary's uuid is empty and edit otherwise.
                HeaderView(title = ifv(model.uuid == "", "添加薪水", "编辑薪水"), onBack = TimeworkSalaryEditGoBack(navHostController))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp),
                ) {
                    GroupView {
                        SegmentItemView(
                            label = "类型",
                            value = editItem.type,
                            options = listOf(SelectDO("正常薪水", "normal"), SelectDO("加班薪水", "over")),
                            onValueChange = { viewModel.element.editItem = editItem.copy(type = it) }
                        )
                        InputItemView(
                            label = "名称",
                            value = editItem.name,
                            onChange = { viewModel.element.editItem = editItem.copy(name = it) }
                        )
                        // The choice of overtime calculation appears only for salaries of type
                        // over.
                        if (editItem.type == "over") {
                            SegmentItemView(
                                label = "计算方式",
                                value = editItem.overType,
                                options = listOf(SelectDO("固定时薪", "fixed"), SelectDO("倍数", "rate")),
                                onValueChange = { viewModel.element.editItem = editItem.copy(overType = it) }
                            )
                        }
                        // Rate-based overtime is defined by a reference salary and a multiplier.
                        // All other salaries, normal ones and fixed overtime alike, take the
                        // calcType branch.
                        if (editItem.type == "over" && editItem.overType == "rate") {
                            SelectItemView(
                                label = "参考薪水",
                                value = editItem.refSalary,
                                options = viewModel.element.refSalaryOptions(),
                                onValueChange = { viewModel.element.editItem = editItem.copy(refSalary = it) }
                            )
                            // Numeric inputs are trimmed before they are stored; name and remark
                            // are stored exactly as typed.
                            InputNumberView(label = "倍数", value = editItem.overValue, isFloat = true, unitName = "倍") {
                                viewModel.element.editItem = editItem.copy(overValue = it.trim())
                            }
                        } else {
                            SegmentItemView(
                                label = "计薪方式",
                                value = editItem.calcType,
                                options = listOf(SelectDO("时薪", "hour"), SelectDO("日薪", "day"), SelectDO("月薪", "month")),
                                onValueChange = { viewModel.element.editItem = editItem.copy(calcType = it) }
                            )
                            // Monthly pay stores the monthly amount in monthValue and the working
                            // days per month in amount.
                            if (editItem.calcType == "month") {
                                InputNumberView(label = "月薪", value = editItem.monthValue, isFloat = true, unitName = "元") {
                                    viewModel.element.editItem = editItem.copy(monthValue = it.trim())
                                }
                                InputNumberView(label = "每月工作天数", value = editItem.amount, isFloat = true, unitName = "天") {
                                    viewModel.element.editItem = editItem.copy(amount = it.trim())
                                }
                            } else {
                                // Hourly and daily pay share the value field; only the label
                                // changes.
                                InputNumberView(label = ifv(editItem.calcType == "day", "日薪", "时薪"), value = editItem.value, isFloat = true, unitName = "元") {
                                    viewModel.element.editItem = editItem.copy(value = it.trim())
                                }
                            }
                            // Hours per day are asked for daily and monthly pay, not for hourly
                            // pay.
                            if (editItem.calcType != "hour") {
                                InputNumberView(label = "每天工时", value = editItem.baseHour, isFloat = true, unitName = "小时") {
                                    viewModel.element.editItem = editItem.copy(baseHour = it.trim())
                                }
                            }
                        }
                        InputItemView(
                            label = "备注",
                            value = editItem.remark,
                            onChange = { viewModel.element.editItem = editItem.copy(remark = it) }
                        )
                    }
                    Blank(6.dp)
                    // editItem recomputes the hourly equivalent from the loaded datalist on every
                    // composition, so the line follows each edit.
                    Text(
                        "折算时薪：" + editItem.makeShowValue(viewModel.element.datalist),
                        color = Color.Gray,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(horizontal = 10.dp)
                    )
                    Blank()
                    LongOkButton(text = "保存", onClick = { SaveSalaryAction(viewModel, navHostController) })
                    // Hide and delete are offered only when editItem is not in add state.
                    if (!editItem.isAdd) {
                        Blank()
                        // The label flips with shown. The click only sets formType to hide, and
                        // the action runs from the confirmation dialog below.
                        LongOk2Button(
                            text = ifv(editItem.shown, "隐藏", "显示"),
                            onClick = { viewModel.element.formType = FormType("hide") })
                        Blank()
                        // When usageList is not empty, a toast explains why deletion is refused,
                        // and the true flag tells DeleteOrResetFormAction the salary is in use.
                        LongDeleteButton(onClick = {
                            if (usageList.value != "") viewModel.element.toast(usageList.value + "，不能删除")
                            DeleteOrResetFormAction(viewModel, usageList.value != "")
                        })
                    }
                    //使用情况
                    if (usageList.value != "") {
                        Blank()
                        LeadingHintView(usageList.value)
                    }
                    // The record grid appears only when workList holds records.
                    if (viewModel.element.workList.isNotEmpty()) {
                        GroupView {
                            // 0..size is inclusive, so 3 records give sections 0 through 3, which
                            // is four rows; SalaryRowContent receives each section with a column
                            // index.
                            for (section in 0..viewModel.element.workList.size) {
                                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                    // Three equal-width columns, matching the three labels in
                                    // getSalaryHeader.
                                    for (index in 0 until 3) {
                                        Box(Modifier.weight(1f)) { SalaryRowContent(viewModel, index, section) }
                                    }
                                }
                            }
                            // This link only calls ConfirmClearRecordsAction;
                            // ClearWorkRecordsAction runs from the confirm button of the
                            // confirmClearRecords dialog below.
                            LinkItemView("清空这些打卡记录") { ConfirmClearRecordsAction(viewModel) }
                        }
                    }
                }
            }
            // The message depends on shown. Confirming runs HideSalaryAction with the nav
            // controller, and dismissing runs SetDefaultFormOnHideAction.
            if (viewModel.element.formType.isForm("hide")) {
                ConfirmDialog(
                    message = ifv(editItem.shown, "隐藏后记工时不再显示该薪水，已有记录不受影响", "你要重新显示该薪水吗？"),
                    onConfirm = { HideSalaryAction(viewModel, navHostController) },
                    onDismiss = { SetDefaultFormOnHideAction(viewModel) })
            }
            // formType names are compared as written: DELETE in capitals here, lowercase hide and
            // camel-case confirmClearRecords elsewhere.
            if (viewModel.element.formType.isForm("DELETE")) {
                DeleteDialog(
                    onConfirm = { DeleteSalaryAction(viewModel, navHostController) },
                    onCancel = { ResetFormOnDismissAction(viewModel) })
            }
            if (viewModel.element.formType.isForm("confirmClearRecords")) {
                // The prompt embeds the record count, so 12 matching records read as 12 in the
                // message.
                ConfirmDialog(
                    message = "你真的要清空用到该薪水的${viewModel.element.workList.size}条打卡记录吗？清空后不能恢复",
                    confirmText = "清空",
                    onConfirm = { ClearWorkRecordsAction(viewModel) },
                    onDismiss = { ResetFormAction(viewModel) })
            }
        }
    }
}

//打卡记录表头
@Composable
internal fun getSalaryHeader(index: Int) {
    // The index picks 0 for date, 1 for regular and 2 for overtime; any index outside 0..2 throws
    // IndexOutOfBoundsException.
    Text(listOf("日期", "正班", "加班")[index], color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
}

//一条打卡记录
@Composable
internal fun getSalaryDetail(item: TimeworkData, index: Int) {
    // Index 0 gives the day and 1 the regular-hours text; every other index falls through to the
    // overtime text, so no index fails here.
    val text = when (index) {
        0 -> item.day
        1 -> item.fetchBaseHourShownInfo()
        else -> item.fetchOverHourShownInfo()
    }
    Text(text, color = Color.Gray, fontSize = 13.sp)
}
