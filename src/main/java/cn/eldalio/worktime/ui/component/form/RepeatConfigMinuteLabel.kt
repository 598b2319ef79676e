/*
 * Draws one row of the minute wheel as its label text, colored by whether that row is the wheel's
 * current one.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.focusColor
import kotlin.jvm.internal.Ref

private class RepeatConfigMinuteLabel(
    private var units: Ref.ObjectRef<List<SelectDO>>,
    private var minuteState: Ref.ObjectRef<FWheelPickerState>
) {
    /**
     * Runs once per rendered index. Comparing the index with the minute state's
     * currentIndexSnapshot makes focusColor mark only the matching row. For example, with snapshot
     * 0, only the first unit row gets the focused color.
     */
    @Composable
    operator fun invoke(scope: FWheelPickerContentScope, index: Int) {
        Text(
            text = (units.element[index].label),
            color = focusColor(index == minuteState.element.currentIndexSnapshot)
        )
    }
}
