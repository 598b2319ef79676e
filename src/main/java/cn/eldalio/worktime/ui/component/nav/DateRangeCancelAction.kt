/*
 * Closes the date-range dialog without reporting a range, and resets focusType to an empty string.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState

internal class DateRangeCancelAction(
    private val showDialog: MutableState<Boolean>,
    private val focusType: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        focusType.value = ""
    }
}
