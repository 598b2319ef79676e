/*
 * Sets the name of the shift at one fixed position in the shared list, assigning a new list so
 * observers see the change.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData

internal class RenameShiftAction(
    private val items: MutableState<List<ShiftOptionData>>,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        items.value = items.value.mapIndexed { i, shift -> if (i == index) shift.copy(name = name) else shift }
    }
}
