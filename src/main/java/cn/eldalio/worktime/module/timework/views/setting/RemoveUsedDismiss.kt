/*
 * Resets removeUsedConfirm to an empty string without touching any item list, unlike the matching
 * confirm handler.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

private class RemoveUsedDismiss(
    private val removeUsedConfirm: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        removeUsedConfirm.value = ""
    }
}
