/*
 * Renders one row of the minute wheel picker, at index i, as the text minutes[i].
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.focusColor

internal class TimePickerItemView3MinuteText(
    private val minutes: List<String>,
    private val minuteState: FWheelPickerState,
) {
    @Composable
    operator fun invoke(scope: FWheelPickerContentScope, i: Int) {
        Text(
            text = minutes[i],
            color = focusColor(i == minuteState.currentIndexSnapshot)
        )
    }
}
