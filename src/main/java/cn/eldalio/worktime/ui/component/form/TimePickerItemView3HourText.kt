/*
 * Renders one row of the hour wheel picker, at index i, as the text hours[i].
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.focusColor

internal class TimePickerItemView3HourText(
    private val hours: List<String>,
    private val hourState: FWheelPickerState,
) {
    @Composable
    operator fun invoke(scope: FWheelPickerContentScope, i: Int) {
        Text(
            text = hours[i],
            color = focusColor(i == hourState.currentIndexSnapshot)
        )
    }
}
