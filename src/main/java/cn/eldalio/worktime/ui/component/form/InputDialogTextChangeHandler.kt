/*
 * Replaces the text field's value with plain string input.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class InputDialogTextChangeHandler(
    private val textFieldValueState: MutableState<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The cursor goes after the last character; for "12", the range is 2..2.
        textFieldValueState.value = TextFieldValue(value, TextRange(value.length, value.length))
    }
}
