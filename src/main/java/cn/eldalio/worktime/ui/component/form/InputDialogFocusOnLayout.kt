/*
 * Requests keyboard focus for the dialog's text field the first time the field is laid out.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates

internal class InputDialogFocusOnLayout(
    private val focusRequester: FocusRequester,
    private val textFieldLoaded: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(value: LayoutCoordinates) {
        // textFieldLoaded is set after the request, so later layout passes skip it and focus is
        // requested once.
        if (!textFieldLoaded.value) {
            focusRequester.requestFocus()
            textFieldLoaded.value = true
        }
    }
}
