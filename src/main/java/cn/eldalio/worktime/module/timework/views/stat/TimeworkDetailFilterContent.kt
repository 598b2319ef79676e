/*
 * Builds the export filter form, showing each row only when its export module is selected or its
 * app feature is enabled. Rows read current values from the view model and write changes back
 * through factory functions that return setter lambdas. The product picker keeps its open flag in
 * a remembered local state, and the chosen fee ids are stored as one caret-separated string.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.module.timework.views.piece.PieceFeeMultiPickerDialog
import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.form.MultiSelectItemView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.ValueItemView
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.ifv

@Composable
internal fun TimeworkDetailFilterContent(viewModel: TimeworkDetailDataViewModel) {
    // Read once per composition; each section below is gated on whether this collection contains a
    // module key.
    val selectedModules = viewModel.selectedExportModules()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The salary filter appears when either the hour or the time module is chosen for export.
        if (selectedModules.contains("hour") || selectedModules.contains(
                "time"
            )
        ) {
            MultiSelectItemView(
                label = "薪水",
                value = viewModel.filterSalaryUuids,
                onValueChange = salaryFilterChanged(viewModel),
                options = viewModel.salaryOptions()
            )
        }
        if(viewModel.appConfig.settleEnabled) {
            SelectItemView(value = viewModel.settleType, onValueChange = settleTypeChanged(viewModel),label = "结算", options = SelectUtil.initValues("全部","all","待结算","todo","已结算","done"))
            SwitchItemView("导出结算标记", viewModel.exportSettleTag,onCheckedChange = exportSettleTagChanged(viewModel))
        }
        if (viewModel.appConfig.workTagEnabled) {
            MultiSelectItemView(
                label = "标签",
                value = viewModel.filterTags,
                onValueChange = tagFilterChanged(viewModel),
                options = viewModel.tagFilterOptions()
            )
            SwitchItemView(label = "导出标签", value = viewModel.exportTag, onCheckedChange = exportTagChanged(viewModel))
        }
        if (selectedModules.contains("piece")) {
            // Remembered so the dialog's open flag survives recomposition; it starts closed and is
            // forgotten, so it starts closed again, when this block leaves composition.
            val feeOpen = remember { mutableStateOf(false) }
            val feeCount = viewModel.shownFeeCount(viewModel.filterFees)
            Row(Modifier.fillMaxWidth().height(50.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                LabelItemView("产品")
                // The click lambda is remembered against the state object so the same instance is
                // reused across recompositions.
                ValueItemView(
                    value = ifv(feeCount == 0, "请选择", "${feeCount}条记录"),
                    onClick = remember(feeOpen) { feeOpenAction(feeOpen) }
                )
            }
            // The dialog is composed only while the flag is true; onDismiss clears the flag, while
            // onConfirm only writes the joined fee ids to the view model.
            if (isFeeOpen(feeOpen)) {
                PieceFeeMultiPickerDialog(
                    fees = viewModel.shownFees(),
                    value = viewModel.filterFees,
                    onDismiss = remember(feeOpen) { feeDismissAction(feeOpen) },
                    onConfirm = feeFilterChanged(viewModel)
                )
            }
        }
        if (selectedModules.contains("award")) {
            // The award and fine filters need both the award module selected and the award-fine
            // feature enabled.
            if (viewModel.appConfig.awardFineEnabled) {
                MultiSelectItemView(
                    label = "补贴",
                    value = viewModel.filterAwards,
                    onValueChange = awardFilterChanged(viewModel),
                    options = viewModel.awardFilterOptions()
                )
                MultiSelectItemView(
                    label = "扣款",
                    value = viewModel.filterFines,
                    onValueChange = fineFilterChanged(viewModel),
                    options = viewModel.fineFilterOptions()
                )
            }
        }
    }
}

/**
 * Reading state.value here subscribes the calling composition, so changing the flag recomposes the
 * dialog condition.
 */
private fun isFeeOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setFeeOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}

private fun feeOpenAction(state: MutableState<Boolean>): () -> Unit = { setFeeOpen(state, true) }

private fun feeDismissAction(state: MutableState<Boolean>): () -> Unit = { setFeeOpen(state, false) }

/**
 * Each filter factory builds a new lambda per call that assigns the emitted value to one view
 * model property.
 */
private fun salaryFilterChanged(viewModel: TimeworkDetailDataViewModel): (String) -> Unit = {
    viewModel.filterSalaryUuids = it
}

private fun settleTypeChanged(viewModel: TimeworkDetailDataViewModel): (String) -> Unit = {
    viewModel.settleType = it
}

private fun exportSettleTagChanged(viewModel: TimeworkDetailDataViewModel): (Boolean) -> Unit = {
    viewModel.exportSettleTag = it
}

private fun tagFilterChanged(viewModel: TimeworkDetailDataViewModel): (String) -> Unit = {
    viewModel.filterTags = it
}

private fun exportTagChanged(viewModel: TimeworkDetailDataViewModel): (Boolean) -> Unit = {
    viewModel.exportTag = it
}

/**
 * Joins the picked fee ids with a caret, e.g. [a, b] becomes a^b and an empty list becomes an
 * empty string.
 */
private fun feeFilterChanged(viewModel: TimeworkDetailDataViewModel): (List<String>) -> Unit = {
    viewModel.filterFees = it.joinToString("^")
}

private fun awardFilterChanged(viewModel: TimeworkDetailDataViewModel): (String) -> Unit = {
    viewModel.filterAwards = it
}

private fun fineFilterChanged(viewModel: TimeworkDetailDataViewModel): (String) -> Unit = {
    viewModel.filterFines = it
}
