/*
 * Mirrors every edit of the color text field into inputColor, but changes the selection only for
 * complete, valid colors.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.util.isValidColor

internal class ColorPickerInputChangeHandler(
    private val inputColor: MutableState<String>,
    private val selectedOption: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        inputColor.value = value
        // Partial or shorter input leaves the selection unchanged; a valid seven-character value
        // typed in lowercase is stored uppercase.
        if (value.length == 7 && value.isValidColor()) {
            selectedOption.value = value.uppercase()
        }
    }
}
