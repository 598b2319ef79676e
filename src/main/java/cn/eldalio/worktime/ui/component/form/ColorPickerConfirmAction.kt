/*
 * Closes the color picker dialog, then passes the currently selected color to onValueChange, so
 * the callback runs after openDialog is false.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class ColorPickerConfirmAction(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        onValueChange(selectedOption.value)
    }
}
