/*
 * Draws one row of the select wheel as its option label, colored by whether that row is the
 * wheel's current one.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.focusColor

internal class SelectOptionLabel(
    private val options: List<SelectDO>,
    private val selectState: MutableState<FWheelPickerState>
) {
    /**
     * Runs once per rendered index and reads selectState.value on each call, so a replaced picker
     * state is picked up. For example, with snapshot 1, only options[1] gets the focused color.
     */
    @Composable
    operator fun invoke(scope: FWheelPickerContentScope, index: Int) {
        Text(
            text = (options[index].label),
            color = focusColor(index == selectState.value.currentIndexSnapshot)
        )
    }
}
