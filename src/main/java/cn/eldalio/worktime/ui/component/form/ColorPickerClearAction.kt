/*
 * Closes the color picker dialog, then reports an empty string as the new value, clearing the
 * chosen color.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class ColorPickerClearAction(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        onValueChange("")
    }
}
