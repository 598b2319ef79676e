/*
 * Bridges the calendar view's change callback into Compose by writing the chosen Calendar into
 * beginState. This recomposes anything that reads it, such as the range dialog's "开始" label.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView
import java.util.Calendar

internal class DateRangeBeginChangeListener(
    private val beginState: MutableState<Calendar>
) : GregorianLunarCalendarView.OnDateChangedListener {
    override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
        beginState.value = data.calendar
    }
}
