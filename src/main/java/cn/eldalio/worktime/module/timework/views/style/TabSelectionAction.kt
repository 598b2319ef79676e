/*
 * Callback that writes the selected tab string into the held currentTab state, replacing the
 * previous selection.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.MutableState

internal class TabSelectionAction(
    private val currentTab: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        currentTab.value = it
    }
}
