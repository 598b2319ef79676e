/*
 * Reorders the shared item list to follow a given id order, then sets showSort to false.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.dto.ShiftOptionData

private class ShiftSortConfirm(
    private val items: MutableState<List<ShiftOptionData>>,
    private val showSort: MutableState<Boolean>
) : Function1<List<String>, Unit> {
    override fun invoke(newIds: List<String>) {
        // Ids with no matching item are skipped: items A, B, C with newIds [C, X, A] give C, A,
        // and then B is appended by the loop below.
        val sorted = newIds.mapNotNull { id ->
            items.value.firstOrNull { it.id == id }
        }.toMutableList()
        // Items not named in the new order are appended after the sorted ones
        items.value.forEach { item ->
            if (sorted.none { it.id == item.id }) sorted.add(item)
        }
        items.value = sorted
        showSort.value = false
    }
}
