/*
 * Handles the input dialog's confirm button by forwarding all its captured settings and states to
 * showMakeOk, the same routine the IME action calls.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputDialogConfirmAction(
    private val keyboardType: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val onValueChange: (String) -> Boolean,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val msg: MutableState<String>,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * showMakeOk receives the seven captured values in constructor order.
     */
    override fun invoke() {
        showMakeOk(
            keyboardType, minValue, maxValue, onValueChange,
            textFieldValueState, msg, openDialog
        )
    }
}
