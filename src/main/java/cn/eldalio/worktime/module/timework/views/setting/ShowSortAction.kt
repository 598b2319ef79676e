/*
 * Callback that sets showSort to true and never resets it.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

internal class ShowSortAction(
    private val showSort: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSort.value = true
    }
}
