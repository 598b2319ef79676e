/*
 * Picks which confirmation to open before a shift is removed: the used-shift prompt or the normal
 * prompt, each keyed by the shift's id.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel

import kotlinx.coroutines.CoroutineScope

internal class RemoveShiftCoroutine(
    private val viewModel: TimeworkShiftViewModel,
    private val item: ShiftOptionData,
    private val removeUsedConfirm: MutableState<String?>,
    private val removeNormalConfirm: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shift is looked up by name, not id, and only one of the two states is set here.
        if (viewModel.isShiftUsed(item.name)) removeUsedConfirm.value = item.id
        else removeNormalConfirm.value = item.id
    }
}
