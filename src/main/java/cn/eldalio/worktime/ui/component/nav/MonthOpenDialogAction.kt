/*
 * Opens a dialog by setting showDialog to true; nothing else changes.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState

internal class MonthOpenDialogAction(
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = true
    }
}
