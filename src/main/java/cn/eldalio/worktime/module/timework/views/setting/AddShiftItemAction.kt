/*
 * Appends one shift with default values to the shared list.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.util.uuid

internal class AddShiftItemAction(
    private val items: MutableState<List<ShiftOptionData>>,
) : () -> Unit {
    override fun invoke() {
        // Using += assigns a new list, so observers see the change, and the name numbers from the
        // current size: two items give suffix 3.
        items.value += ShiftOptionData(uuid(), "新班次${items.value.size + 1}", "#36B269")
    }
}
