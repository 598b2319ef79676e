/*
 * Builds the sign-in sheet for one day's work record. It has a title bar with settings and delete
 * links, and a form whose fields depend on the record's mode. Every field callback copies the
 * editWorkItem passed in and writes the whole copy back to viewModel.editWorkItem, so the form
 * always shows that one object as of the last composition. The small non-composable helpers build
 * action lambdas from the view model and invoke them at once, so callers outside composition can
 * reuse those actions. Saving and storing the form as a quick sign-in are separate buttons, and
 * the naming dialog for a quick sign-in appears only while viewModel.renameMode is true.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputDialog
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.TimePickerItemView3
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO

// 打卡弹层标题栏：标题、打卡设置、修改时可删除
@Composable
internal fun signTitleBar(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title puts viewModel.focusDateStr directly in front of the label, with no separator.
        Text("${viewModel.focusDateStr}工时打卡", fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            MakeSignLinkContent(viewModel, navHostController)
            // The delete link appears only when the view model's own editWorkItem has a non-empty
            // uuid; this reads the view model, not a parameter.
            if (viewModel.editWorkItem.uuid != "") {
                SmallLinkText("删除", onClick = MakeSignSetDeleteSign(viewModel))
            }
        }
    }
}

/**
 * Invokes the cancel-rename action and then the reset-form-type action, building each lambda just
 * for this call.
 */
internal fun closeSignDialog(viewModel: TimeworkMasterViewModel) {
    MakeSignCancelRename(viewModel)()
    MakeSignResetFormType(viewModel)()
}

/**
 * Plain getter and setter over the rate text state, so code outside composition can read and write
 * it.
 */
internal fun getInputRate(inputRate: MutableState<String>): String = inputRate.value

internal fun setInputRate(inputRate: MutableState<String>, value: String) {
    inputRate.value = value
}

/**
 * Wraps the text in a new, unremembered MutableState only to fit RatePickerConfirm's parameter;
 * the caller never sees that state again, so anything written into it is not returned.
 */
internal fun confirmInputRate(viewModel: TimeworkMasterViewModel, onSelect: (Double) -> Unit, inputRate: String) {
    RatePickerConfirm(viewModel, onSelect, mutableStateOf(inputRate))()
}

/**
 * Non-composable entry to the lambda built by NavigateToDefaultManage, invoked immediately.
 */
internal fun quickSignOpenAction(navController: NavHostController) {
    NavigateToDefaultManage(navController)()
}

/**
 * Same pattern for the lambda built by SetDefaultSignFormType on the given view model.
 */
internal fun quickSignMakeAction(model: TimeworkMasterViewModel) {
    SetDefaultSignFormType(model)()
}

// 打卡表单：按打卡类型显示对应的字段
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun signDialogBody(
    list: List<SelectDO>,
    editWorkItem: TimeworkData,
    viewModel: TimeworkMasterViewModel,
    multiRateEnabled: Boolean,
    normalRates: List<Double>,
    commonBaseDurations: List<String>,
    commonOverDurations: List<String>,
    commonBeginTimes: List<String>,
    commonEndTimes: List<String>,
    navHostController: NavHostController,
) {
    // minuteStep comes from the app config and goes to every time picker below, so all pickers
    // share one step.
    val config = viewModel.appConfig
    val minuteStep = config.fetchMinuteStep()
    // Only type over counts as overtime here; a salary of any other type, not just normal, lands
    // in the regular list.
    val normalSalarys = viewModel.salarys.filter { it.type != "over" }.map { it.toSelect() }
    val overSalarys = viewModel.salarys.filter { it.type == "over" }.map { it.toSelect() }
    val mode = editWorkItem.mode
    // The mode tags show only when more than one mode is offered; with a single option the form
    // just uses editWorkItem.mode.
    if (list.size > 1) {
        FlowTagView(value = mode, options = list, onClick = SignItemTypeChange(editWorkItem, viewModel))
        Blank(10.dp)
    }
    GroupView {
        // A mode value that matches no branch renders none of these fields, leaving only tag,
        // remark and the optional settled switch.
        when (mode) {
            "hour" -> {
                // onlyOver hides every regular-pay field, leaving the overtime switch and its
                // fields.
                if (!editWorkItem.onlyOver) {
                    SelectItemView("正班薪水", editWorkItem.salaryUuid, normalSalarys) {
                        viewModel.editWorkItem = editWorkItem.copy(salaryUuid = it)
                    }
                    TimePickerItemView3("正班时长", false, minuteStep, commonBaseDurations,
                        editWorkItem.baseSalaryTime, EditWorkItemUpdate2(viewModel, editWorkItem))
                    // Rate inputs appear only when multiRateEnabled is true; otherwise the stored
                    // rate is left as it is.
                    if (multiRateEnabled) {
                        RateInputItemView(viewModel, "正班倍率", editWorkItem.rate, normalRates,
                            MakeSignSetEditDoubleFirst(viewModel, editWorkItem))
                    }
                }
                SwitchItemView("加班", editWorkItem.overTime) {
                    // Turning overtime off also clears onlyOver, because it && onlyOver is false,
                    // while turning it on keeps the existing onlyOver value.
                    viewModel.editWorkItem = editWorkItem.copy(overTime = it, onlyOver = it && editWorkItem.onlyOver)
                }
                // Overtime salary, duration and rate render only while overTime is true.
                if (editWorkItem.overTime) {
                    SelectItemView("加班薪水", editWorkItem.overSalaryUuid, overSalarys,
                        EditWorkItemUpdate10(viewModel, editWorkItem))
                    TimePickerItemView3("加班时长", false, minuteStep, commonOverDurations, editWorkItem.overSalaryTime) {
                        viewModel.editWorkItem = editWorkItem.copy(overSalaryTime = it)
                    }
                    if (multiRateEnabled) {
                        // The overtime rate offers the same normalRates quick choices as the
                        // regular rate.
                        RateInputItemView(viewModel, "加班倍率", editWorkItem.overRate, normalRates) {
                            viewModel.editWorkItem = editWorkItem.copy(overRate = it)
                        }
                    }
                    // This switch sits inside the overtime block, so through this form onlyOver
                    // can be switched on only while overtime is on.
                    SwitchItemView("只记加班", editWorkItem.onlyOver) {
                        viewModel.editWorkItem = editWorkItem.copy(onlyOver = it)
                    }
                }
            }

            "time", "dynamic" -> {
                // time and dynamic share the salary, begin and end fields; dynamic adds an
                // overtime threshold and an overtime salary.
                SelectItemView("薪水", editWorkItem.salaryUuid, normalSalarys) {
                    viewModel.editWorkItem = editWorkItem.copy(salaryUuid = it)
                }
                TimePickerItemView3("上班时间", false, minuteStep, commonBeginTimes, editWorkItem.beginTime) {
                    viewModel.editWorkItem = editWorkItem.copy(beginTime = it)
                }
                // Of the pickers shared by the two modes, only the end-time picker changes its
                // second flag by mode: true in time mode, false in dynamic.
                TimePickerItemView3("下班时间", mode == "time", minuteStep, commonEndTimes, editWorkItem.endTime) {
                    viewModel.editWorkItem = editWorkItem.copy(endTime = it)
                }
                // The rest-time picker appears only when showSignRest is set, and it gets no quick
                // choices.
                if (config.showSignRest) {
                    TimePickerItemView3("休息时长", true, minuteStep, emptyList(), editWorkItem.restTime,
                        EditWorkItemUpdate13(viewModel, editWorkItem))
                }
                if (mode == "dynamic") {
                    // In dynamic mode, baseSalaryTime holds the duration beyond which work counts
                    // as overtime, using the same quick durations as regular hours.
                    TimePickerItemView3("超过该时长算加班", false, minuteStep, commonBaseDurations,
                        editWorkItem.baseSalaryTime, EditWorkItemUpdate19(viewModel, editWorkItem))
                    SelectItemView("加班薪水", editWorkItem.overSalaryUuid, overSalarys,
                        EditWorkItemUpdate10(viewModel, editWorkItem))
                }
                if (multiRateEnabled) {
                    RateInputItemView(viewModel, "倍率", editWorkItem.rate, normalRates,
                        MakeSignSetEditDoubleFirst(viewModel, editWorkItem))
                }
            }

            "day" -> {
                // In day mode, amount holds the day's pay; work mode below reuses the same field
                // as the price per unit.
                InputNumberView("日结金额", editWorkItem.amount, isFloat = true, unitName = "元") {
                    viewModel.editWorkItem = editWorkItem.copy(amount = it)
                }
                // Begin and end times are asked for day pay only when the config's needDayTime is
                // set.
                if (config.needDayTime) {
                    TimePickerItemView3("上班时间", true, minuteStep, commonBeginTimes, editWorkItem.beginTime) {
                        viewModel.editWorkItem = editWorkItem.copy(beginTime = it)
                    }
                    TimePickerItemView3("下班时间", true, minuteStep, commonEndTimes, editWorkItem.endTime) {
                        viewModel.editWorkItem = editWorkItem.copy(endTime = it)
                    }
                }
            }

            "work" -> {
                // Here baseSalaryTime holds the number of work units. It is written through the
                // same EditWorkItemUpdate19 callback as the dynamic threshold and the piece
                // quantity.
                InputNumberView("记工数", editWorkItem.baseSalaryTime, isFloat = true, unitName = "工",
                    onValueChange = EditWorkItemUpdate19(viewModel, editWorkItem))
                InputNumberView("每工单价", editWorkItem.amount, isFloat = true, unitName = "元") {
                    viewModel.editWorkItem = editWorkItem.copy(amount = it)
                }
            }

            "piece" -> {
                // With no products, the selector is replaced by a link to product management; the
                // quantity field below still renders.
                if (viewModel.fees.isEmpty()) {
                    LinkItemView("还没有产品，去添加", MakeSignOpenProductManage(viewModel, navHostController))
                } else {
                    // Each option pairs the fee's selectTitle with its uuid, so the choice is
                    // stored as feeUuid.
                    SelectItemView("产品", editWorkItem.feeUuid, viewModel.fees.map { SelectDO(it.selectTitle(), it.uuid) },
                        ApplyFeeSelection(viewModel, editWorkItem))
                }
                // The quantity again goes into baseSalaryTime, with the unit label taken from the
                // record's feeUnitName.
                InputNumberView("数量", editWorkItem.baseSalaryTime, isFloat = true, unitName = editWorkItem.feeUnitName,
                    onValueChange = EditWorkItemUpdate19(viewModel, editWorkItem))
            }
        }
        // The tag field appears only when workTagEnabled is set in the config.
        if (config.workTagEnabled) {
            InputItemView("标签", editWorkItem.tag, onChange = SetEditWorkItemTag38(viewModel, editWorkItem))
        }
        InputItemView("备注", editWorkItem.remark, onChange = MakeSignSetEditTextThird(viewModel, editWorkItem))
        if (config.settleEnabled) {
            // Unlike the other field callbacks, MakeSignSettleEditItem gets only the view model
            // and not the current record.
            SwitchItemView("已结算", editWorkItem.isSettled, MakeSignSettleEditItem(viewModel))
        }
    }
    Blank(12.dp)
    LongOkButton("保存", onClick = MakeSignSaveWorkData(viewModel))
    // 新打卡可存为快捷打卡
    if (editWorkItem.uuid == "") {
        Blank(10.dp)
        LongCancelButton("存为快捷打卡", onClick = MakeSignStartRename(viewModel))
    }
    // openDialog is remembered only while this branch is composed, so it starts true again each
    // time renameMode turns on.
    if (viewModel.renameMode) {
        val openDialog = remember { mutableStateOf(true) }
        // Dismissing calls the cancel-rename action, and the entered name goes through
        // MakeSignRenameCommit.
        InputDialog(
            "快捷打卡名称", viewModel.renameInfo, openDialog = openDialog,
            onDismiss = MakeSignCancelRename(viewModel), onValueChange = MakeSignRenameCommit(viewModel)
        )
    }
}
