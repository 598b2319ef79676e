/*
 * Removes from the shared list every item whose id equals removeNormalConfirm's value, then resets
 * that value to an empty string; no match leaves the contents unchanged.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.dto.ShiftOptionData

private class RemoveNormalConfirm(
    private val items: MutableState<List<ShiftOptionData>>,
    private val removeNormalConfirm: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        items.value = items.value.filter { it.id != removeNormalConfirm.value }
        removeNormalConfirm.value = ""
    }
}
