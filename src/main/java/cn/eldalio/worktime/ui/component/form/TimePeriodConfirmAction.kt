/*
 * Closes the time period dialog, then reports the two wheel selections as hour and minute joined
 * by a colon.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import kotlin.jvm.internal.Ref

internal class TimePeriodConfirmAction(
    private val openDialog: MutableState<Boolean>,
    private val onValueChange: (String) -> Unit,
    private val hours: Ref.ObjectRef<List<String>>,
    private val hourState: Ref.ObjectRef<FWheelPickerState>,
    private val minutes: Ref.ObjectRef<List<String>>,
    private val minuteState: Ref.ObjectRef<FWheelPickerState>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // Each wheel's current index picks from its list; if hours gives "08" and minutes gives
        // "30", onValueChange receives "08:30". Both indexes must lie within their lists.
        val hour = hours.element[hourState.element.currentIndexSnapshot]
        val minute = minutes.element[minuteState.element.currentIndexSnapshot]
        onValueChange("$hour:$minute")
    }
}
