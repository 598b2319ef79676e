/*
 * Mirrors lunar picker changes into the shared ChineseCalendar state. It takes the chineseCalendar
 * form of the reported date, not its Gregorian calendar, so LunarDialogConfirmAction later reads
 * the latest pick.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.ui.android.lunar.ChineseCalendar
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

internal class LunarDateChangedListener(
    private val state: MutableState<ChineseCalendar>,
) : GregorianLunarCalendarView.OnDateChangedListener {
    override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
        val cal: ChineseCalendar = data.chineseCalendar
        setLunarDatePickerState(state, cal)
    }
}
