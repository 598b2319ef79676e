/*
 * Closes the date dialog on dismiss, without calling onValueChange or resetting the picked date.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class DatePickerDismissAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setDatePickerDialogOpen(openDialog, false)
    }
}
