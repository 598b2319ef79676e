/*
 * Builds and fully sets up the calendar view for the lunar date dialog. It creates the view, seeds
 * it from the ChineseCalendar state, applies the theme and divider colors, and attaches a listener
 * that writes each change back into that state. Unlike the Gregorian picker, where
 * DatePickerViewInit does this setup, all of it happens here.
 */
package cn.eldalio.worktime.ui.component.form

import android.content.Context

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.ui.android.lunar.ChineseCalendar
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

internal class LunarCalendarFactory(
    private val themeColor: Int,
    private val dividerColor: Int,
    private val state: MutableState<ChineseCalendar>,
) : (@JvmSuppressWildcards Context) -> GregorianLunarCalendarView {
    override fun invoke(ctx: Context): GregorianLunarCalendarView {
        val calendarView = GregorianLunarCalendarView(ctx)
        // The state is read once, when the view is created, so its value at that moment is the
        // date the view first shows.
        calendarView.init(getLunarDatePickerState(state), false)
        calendarView.setThemeColor(themeColor)
        calendarView.setDividerColor(dividerColor)
        calendarView.setOnDateChangedListener(LunarDateChangedListener(state))
        return calendarView
    }
}
