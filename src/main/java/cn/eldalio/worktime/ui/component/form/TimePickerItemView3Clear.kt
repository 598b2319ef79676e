/*
 * Clears the time by sending an empty string to onValueChange, and only then closes the dialog.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class TimePickerItemView3Clear(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onValueChange("")
        openDialog.value = false
    }
}
