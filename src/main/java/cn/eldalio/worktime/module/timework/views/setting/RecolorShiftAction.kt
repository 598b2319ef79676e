/*
 * Sets the color of the shift at one fixed position in the shared list.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData

internal class RecolorShiftAction(
    private val items: MutableState<List<ShiftOptionData>>,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(color: String) {
        // An out-of-range index matches no element, so an equal but fresh list is assigned.
        items.value = items.value.mapIndexed { i, shift -> if (i == index) shift.copy(color = color) else shift }
    }
}
