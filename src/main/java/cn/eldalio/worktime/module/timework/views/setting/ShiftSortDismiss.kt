/*
 * Sets showSort to false without reordering, so the item list stays as it was.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

private class ShiftSortDismiss(
    private val showSort: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showSort.value = false
    }
}
