/*
 * Confirms the multi-select dialog. If more than maxCount options are selected and maxCount is
 * positive, it shows a toast and leaves the dialog open. Otherwise it closes the dialog and
 * reports the selection as one string.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.jvm.internal.Ref

internal class MultiSelectConfirmAction(
    private val selectedOptions: Ref.ObjectRef<SnapshotStateList<String>>,
    private val maxCount: Int,
    private val viewModel: AppSettingViewModel,
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val options: List<SelectDO>,
) : () -> Unit {
    override fun invoke() {
        // An empty selection always passes this check, and a maxCount of zero or less turns the
        // limit off.
        if (selectedOptions.element.size > maxCount && maxCount > 0) {
            viewModel.toast("最多选择${maxCount}个")
        } else {
            setMultiSelectDialogOpen(openDialog, false)
            // Values are sorted with MultiSelectOptionComparator, which subtracts the two values'
            // SelectUtil.getDefaultIdx results, and then joined with '^'. For example, X then Y in
            // sorted order become "X^Y".
            onValueChange(
                selectedOptions.element.sortedWith(
                    comparator = MultiSelectOptionComparator(options)::invoke,
                ).joinToString("^")
            )
        }
    }
}
