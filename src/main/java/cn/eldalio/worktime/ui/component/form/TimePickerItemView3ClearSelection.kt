/*
 * Closes the dialog first, then reports an empty value through onValueChange.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class TimePickerItemView3ClearSelection(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        onValueChange("")
    }
}
