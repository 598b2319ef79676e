/*
 * Handles the keyboard's IME action in the input dialog by running showMakeOk with the same
 * arguments as the confirm button, so both paths share one confirmation routine.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputDialogImeAction(
    private val keyboardType: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val onValueChange: (String) -> Boolean,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val msg: MutableState<String>,
    private val openDialog: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    /**
     * Nothing from the KeyboardActionScope is used.
     */
    override fun invoke(scope: KeyboardActionScope) {
        showMakeOk(
            keyboardType, minValue, maxValue, onValueChange,
            textFieldValueState, msg, openDialog
        )
    }
}
