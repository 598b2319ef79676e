/*
 * Builds an "hour:minute" string from the two wheel pickers' current indices and reports it to
 * onValueChange once the dialog is closed.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState

internal class TimePickerItemView3Confirm(
    private val onValueChange: (String) -> Unit,
    private val hours: List<String>,
    private val hourState: FWheelPickerState,
    private val minutes: List<String>,
    private val minuteState: FWheelPickerState,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // If hours[9] is "09" and minutes[30] is "30", this sends "09:30"; an index outside its
        // list throws IndexOutOfBoundsException.
        onValueChange("${hours[hourState.currentIndexSnapshot]}:${minutes[minuteState.currentIndexSnapshot]}")
    }
}
