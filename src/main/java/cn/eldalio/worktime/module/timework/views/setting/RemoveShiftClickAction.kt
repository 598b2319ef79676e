/*
 * Handles a remove click for one shift. If only one shift is left, it shows a toast and stops.
 * Otherwise it launches a RemoveShiftCoroutine in the view model's scope, which sets one of two
 * confirmation states to the shift's id.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel

import kotlinx.coroutines.launch

internal class RemoveShiftClickAction(
    private val viewModel: TimeworkShiftViewModel,
    private val items: MutableState<List<ShiftOptionData>>,
    private val item: ShiftOptionData,
    private val removeUsedConfirm: MutableState<String?>,
    private val removeNormalConfirm: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // A size of one or zero blocks removal, so this path never empties the list.
        if (items.value.size <= 1) {
            viewModel.toast("至少保留一个班次")
        } else {
            viewModel.viewModelScope.launch(
                block = RemoveShiftCoroutine(
                    viewModel = viewModel,
                    item = item,
                    removeUsedConfirm = removeUsedConfirm,
                    removeNormalConfirm = removeNormalConfirm,
                ),
            )
        }
    }
}
