/*
 * Confirms a single-choice wheel dialog by closing it and reporting the value of the selected
 * option.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.SelectUtil

internal class SelectConfirmAction(
    private val options: List<SelectDO>,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val selectState: MutableState<FWheelPickerState>
) : () -> Unit {
    override fun invoke() {
        // The dialog closes first, even when no value ends up being reported.
        openDialog.value = false
        var safeIndex = selectState.value.currentIndexSnapshot
        // Fall back to the position of the current value when the wheel index is out of range
        if (!(safeIndex >= 0 && safeIndex < options.size)) {
            safeIndex = SelectUtil.findPosition(options, value)
        }
        // The fallback result is checked again, so nothing is reported if both indexes fall
        // outside options, as with an empty list. For example, snapshot -1 with the value found at
        // position 3 reports options[3].value.
        if (safeIndex in options.indices) {
            onValueChange((options[safeIndex].value))
        }
    }
}
