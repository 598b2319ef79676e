/*
 * Renders one minute entry of the time period wheel, and for the focused entry also copies its
 * minute text into tempMinute.
 */
package cn.eldalio.worktime.ui.component.form

import android.annotation.SuppressLint
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.focusColor
import kotlin.jvm.internal.Ref

@SuppressLint("ComposableNaming")
internal class TimePeriodMinuteItem(
    private val minutes: Ref.ObjectRef<List<String>>,
    private val minuteState: Ref.ObjectRef<FWheelPickerState>,
    private val tempMinute: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: FWheelPickerContentScope,
        index: Int,
    ) {
        // Uses the same text and highlight rule as the hour item.
        Text(
            text = minutes.element[index],
            color = focusColor(index == minuteState.element.currentIndexSnapshot)
        )
        // Keeps the minute of the focused wheel item
        if (index == minuteState.element.currentIndexSnapshot) {
            val minute = minutes.element[index]
            // SideEffect writes tempMinute after a successful composition instead of during it.
            // The minute text is captured beforehand, so the effect uses this index's text.
            SideEffect { tempMinute.value = minute }
        }
    }
}
