/*
 * Writes each tab string it receives into the shared currentTab state, which Compose readers then
 * observe.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.MutableState

private class BottomTimeworkConfigPanelTabAction(
    private val currentTab: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        currentTab.value = it
    }
}
