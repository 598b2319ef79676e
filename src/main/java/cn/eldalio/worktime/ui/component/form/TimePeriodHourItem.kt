/*
 * Renders one hour entry of the time period wheel picker and highlights the entry whose index
 * matches the wheel's current index.
 */
package cn.eldalio.worktime.ui.component.form

import android.annotation.SuppressLint
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerContentScope
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.focusColor
import kotlin.jvm.internal.Ref

@SuppressLint("ComposableNaming")
internal class TimePeriodHourItem(
    private val hours: Ref.ObjectRef<List<String>>,
    private val hourState: Ref.ObjectRef<FWheelPickerState>,
) {
    @Composable
    operator fun invoke(
        scope: FWheelPickerContentScope,
        index: Int,
    ) {
        // index must lie within hours, and the scope is unused; focusColor gets true only for the
        // focused entry.
        Text(
            text = hours.element[index],
            color = focusColor(index == hourState.element.currentIndexSnapshot)
        )
    }
}
