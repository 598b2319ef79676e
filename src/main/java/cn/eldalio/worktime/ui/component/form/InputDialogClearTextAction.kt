/*
 * Empties the input dialog's text field and collapses the selection to offset zero, putting the
 * cursor at the start.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class InputDialogClearTextAction(
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        textFieldValueState.value = TextFieldValue("", TextRange(0, 0))
    }
}
