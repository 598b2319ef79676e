/*
 * Builds the add/edit form for one quick-punch preset that arrives as JSON in the bundle. The
 * parsed model seeds the view model, and the form then reads editItem, editWorkItem and
 * editAwardItem. Each field callback writes back a copy of the item with one property changed. A
 * preset of type "sign" shows work fields that depend on editWorkItem.mode; any other type shows
 * award fields filtered to that type. Saving, hiding and deleting go through the view model, and
 * deletion is confirmed by a dialog shown while formType is "DELETE".
 */
package cn.eldalio.worktime.module.timework.views.defaults

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOk2Button
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.TimePeriodPickerItemView3
import cn.eldalio.worktime.ui.component.form.TimePickerItemView3
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.ifv

import com.alibaba.fastjson2.JSON

import kotlin.jvm.internal.Ref

/**
 * 快捷打卡（预设）添加/编辑页，预设以 JSON 放在 bundle 的 model 里
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeworkDefaultConfigEditView(navHostController: NavHostController, bundle: Bundle?) {
    // The view model is kept in a Ref.ObjectRef holder, and the holder itself is passed to the
    // helper callbacks further down (ConfigEditFields, SaveConfig, HideConfig and others).
    val viewModel = Ref.ObjectRef<TimeworkDefaultConfigViewModel>()
    viewModel.element = hiltViewModel()
    // If the bundle or its "model" string is missing and parsing yields null, a fresh
    // TimeworkDefaultConfig is used, which is the add case.
    val model = JSON.parseObject(bundle?.getString("model"), TimeworkDefaultConfig::class.java) ?: TimeworkDefaultConfig()
    // This call sits outside remember and outside any effect, so it runs again on every
    // recomposition with the same parsed model.
    viewModel.element.initModel(model)
    // reload runs once on entry and again whenever sid changes, not on each recomposition.
    LaunchedEffect(viewModel.element.baseRepository.sid) { viewModel.element.reload() }
    // These are snapshots taken in this composition. Every callback below copies from them and
    // assigns the copy back, so each edit replaces the whole item.
    val editItem = viewModel.element.editItem
    val editWorkItem = viewModel.element.editWorkItem
    val editAwardItem = viewModel.element.editAwardItem
    Scaffold {
        Box(modifier = Modifier, contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title chooses between add and edit by whether the preset's uuid is empty, so
                // a preset without a uuid is treated as new.
                HeaderView(title = ifv(model.uuid == "", "添加快捷打卡", "编辑快捷打卡"), onBack = NavigateBack(navHostController))
                // The bottom padding comes after verticalScroll, so it adds 80dp of scrollable
                // space below the last button.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp),
                ) {
                    GroupView {
                        ConfigEditFields(editItem, viewModel)
                    }
                    Blank()
                    // Only the "sign" type edits the work item. Every other type falls to the
                    // award branch, whose award list is filtered by that same type.
                    if (editItem.type == "sign") {
                        GroupView {
                            SegmentItemView(
                                label = "方式",
                                value = editWorkItem.mode,
                                options = SelectUtil.SIGN_TYPES,
                                onValueChange = UpdateWorkItemSalaryType(editWorkItem, viewModel),
                            )
                            // Only salaries with shown set are offered. The same option list feeds
                            // both the normal salary and the overtime salary selectors.
                            val salaryOptions = viewModel.element.salarys.filter { it.shown }.map { it.toSelect() }
                            // A salary is chosen only in the hour, time and dynamic modes. Modes
                            // such as day, work and piece price through amount instead.
                            if (editWorkItem.mode in listOf("hour", "time", "dynamic")) {
                                SelectItemView("薪水", editWorkItem.salaryUuid, salaryOptions) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(salaryUuid = it)
                                }
                            }
                            // In hour mode, baseSalaryTime holds the normal working duration.
                            if (editWorkItem.mode == "hour") {
                                TimePeriodPickerItemView3(leadingText = "正班时长", value = editWorkItem.baseSalaryTime) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(baseSalaryTime = it)
                                }
                                SwitchItemView("有加班", editWorkItem.overTime) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(overTime = it)
                                }
                                // The overtime fields appear only while overTime is on. Switching
                                // it off hides them but leaves overSalaryUuid and overSalaryTime
                                // in editWorkItem unchanged.
                                if (editWorkItem.overTime) {
                                    SelectItemView("加班薪水", editWorkItem.overSalaryUuid, salaryOptions) {
                                        viewModel.element.editWorkItem = editWorkItem.copy(overSalaryUuid = it)
                                    }
                                    TimePeriodPickerItemView3(leadingText = "加班时长", value = editWorkItem.overSalaryTime) {
                                        viewModel.element.editWorkItem = editWorkItem.copy(overSalaryTime = it)
                                    }
                                }
                            }
                            // The time, day and dynamic modes record a clock-in and a clock-out
                            // time.
                            if (editWorkItem.mode in listOf("time", "day", "dynamic")) {
                                TimePickerItemView3(title = "上班时间", value = editWorkItem.beginTime) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(beginTime = it)
                                }
                                TimePickerItemView3(title = "下班时间", value = editWorkItem.endTime) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(endTime = it)
                                }
                            }
                            // Dynamic mode reuses baseSalaryTime as the threshold above which time
                            // counts as overtime. The field therefore means three things: normal
                            // duration in hour mode, this threshold here, and the quantity in work
                            // and piece mode. A value entered in one mode stays in the field after
                            // the mode changes.
                            if (editWorkItem.mode == "dynamic") {
                                TimePeriodPickerItemView3(leadingText = "超过该时长算加班", value = editWorkItem.baseSalaryTime) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(baseSalaryTime = it)
                                }
                            }
                            // The same amount field is labelled as a daily payout in day mode and
                            // as a unit price in work and piece mode.
                            if (editWorkItem.mode in listOf("day", "work", "piece")) {
                                InputNumberView(label = ifv(editWorkItem.mode == "day", "日结金额", "单价"), value = editWorkItem.amount, isFloat = true, unitName = "元",
                                    onValueChange = EditWorkItemTrimmedField17(viewModel, editWorkItem))
                            }
                            if (editWorkItem.mode == "work" || editWorkItem.mode == "piece") {
                                // The quantity is trimmed and stored in baseSalaryTime, so for
                                // example "3 " is saved as "3".
                                InputNumberView(label = "数量", value = editWorkItem.baseSalaryTime, isFloat = true) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(baseSalaryTime = it.trim())
                                }
                            }
                            if (editWorkItem.mode == "piece") {
                                // In piece mode the product list uses every fee, unlike the salary
                                // list, which is filtered by shown.
                                SelectItemView("产品", editWorkItem.feeUuid, viewModel.element.fees.map { SelectDO(it.selectTitle(), it.uuid) }) {
                                    viewModel.element.editWorkItem = editWorkItem.copy(feeUuid = it)
                                }
                            }
                            InputItemView(label = "备注", value = editWorkItem.remark, onChange = EditWorkItemField2(viewModel, editWorkItem))
                        }
                        // Tags are offered only when workTagEnabled is set. Each normalized tag
                        // serves as both the label and the value.
                        if (viewModel.element.appConfig.workTagEnabled) {
                            LeadingHintView("标签")
                            FlowTagView(
                                value = editWorkItem.tag,
                                options = viewModel.element.appConfig.normalizedWorkTags().map { SelectDO(it, it) },
                                onClick = EditWorkItemUpdate30(editWorkItem, viewModel)
                            )
                        }
                    } else {
                        GroupView {
                            SelectItemView(
                                "补扣项",
                                editAwardItem.awardUuid,
                                viewModel.element.awards.filter { it.shown && it.type == editItem.type }.map { SelectDO(it.name, it.uuid) }
                            ) { uuid ->
                                val award = viewModel.element.awards.firstOrNull { it.uuid == uuid }
                                // Picking an award sets awardName to the matched award's name, or
                                // to "" if no uuid matches. An amount already typed is kept;
                                // otherwise the award's default is filled in. For example,
                                // awardValue "" with default "50" becomes "50", while an existing
                                // "30" stays "30".
                                viewModel.element.editAwardItem = editAwardItem.copy(
                                    awardUuid = uuid,
                                    awardName = award?.name ?: "",
                                    awardValue = editAwardItem.awardValue.ifEmpty { award?.defaultValue ?: "" },
                                )
                            }
                            InputNumberView(label = "金额", value = editAwardItem.awardValue, isFloat = true, unitName = "元") {
                                // The amount is trimmed before storing, so surrounding spaces
                                // never reach the saved value.
                                viewModel.element.editAwardItem = editAwardItem.copy(awardValue = it.trim())
                            }
                            InputItemView(label = "备注", value = editAwardItem.remark) {
                                viewModel.element.editAwardItem = editAwardItem.copy(remark = it)
                            }
                        }
                    }
                    Blank()
                    LongOkButton(text = "保存", onClick = SaveConfig(viewModel, navHostController))
                    // Hide/show and delete appear only for an existing preset. The hide button's
                    // label follows the current shown flag.
                    if (!editItem.isAdd) {
                        Blank()
                        LongOk2Button(text = ifv(editItem.shown, "隐藏", "显示"), onClick = HideConfig(viewModel, navHostController))
                        Blank()
                        LongDeleteButton(onClick = ResetFormType(viewModel))
                    }
                }
            }
            // The delete dialog lives in the Box outside the scrolling column, so it overlays the
            // form. Confirming calls doDelete with the nav controller; cancelling calls resetForm.
            if (viewModel.element.formType.isForm("DELETE")) {
                DeleteDialog(
                    onConfirm = { viewModel.element.doDelete(navHostController) },
                    onCancel = { viewModel.element.resetForm() })
            }
        }
    }
}
