/*
 * Copies the end-date picker into endState: each date change replaces endState.value with the
 * view's calendar, so the confirm action sees the latest pick.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView
import java.util.Calendar

internal class DateRangeEndChangeListener(
    private val endState: MutableState<Calendar>
) : GregorianLunarCalendarView.OnDateChangedListener {
    override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
        endState.value = data.calendar
    }
}
