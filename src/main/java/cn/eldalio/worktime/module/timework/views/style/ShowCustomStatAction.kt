/*
 * Callback that sets the held showCustomStat state to true each time it is invoked, whatever its
 * prior value.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.MutableState

internal class ShowCustomStatAction(
    private val showCustomStat: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCustomStat.value = true
    }
}
