/*
 * Closes the sort dialog by setting the shared showSort state to false.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

private class HideSortAction(
    private val showSort: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowSort(showSort, false)
    }
}
