/*
 * Stores each TextFieldValue the text field emits into the shared state, keeping its text and
 * selection as the field reports them.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputDialogTextFieldValueChange(
    private val textFieldValueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        textFieldValueState.value = newTextFieldValueState
    }
}
