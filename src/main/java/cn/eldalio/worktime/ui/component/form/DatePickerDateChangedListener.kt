/*
 * Keeps the shared Calendar state in step with the picker: each date change the view reports is
 * written into state, which DatePickerConfirmAction reads when the user confirms.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

import java.util.Calendar

internal class DatePickerDateChangedListener(
    private val state: MutableState<Calendar>,
) : GregorianLunarCalendarView.OnDateChangedListener {
    override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
        setDatePickerState(state, data.calendar)
    }
}
