/*
 * Sets up a calendar view for Gregorian picking. It seeds the view from the current Calendar
 * state, applies the theme and divider colors, and attaches a listener that writes changes back
 * into that same state.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

import java.util.Calendar

internal class DatePickerViewInit(
    private val themeColor: Int,
    private val dividerColor: Int,
    private val state: MutableState<Calendar>,
) : (GregorianLunarCalendarView) -> Unit {
    override fun invoke(view: GregorianLunarCalendarView) {
        // Passes true as the second flag, where LunarCalendarFactory passes false.
        view.init(getDatePickerState(state), true)
        view.setThemeColor(themeColor)
        view.setDividerColor(dividerColor)
        view.setOnDateChangedListener(DatePickerDateChangedListener(state))
    }
}
