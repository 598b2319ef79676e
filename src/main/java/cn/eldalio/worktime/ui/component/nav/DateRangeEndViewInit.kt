/*
 * Sets up a calendar picker for the end of the range, filling it from endState and styling it with
 * the two given colors.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView
import java.util.Calendar

internal class DateRangeEndViewInit(
    private val themeColor: Int,
    private val dividerColor: Int,
    private val endState: MutableState<Calendar>
) : Function1<GregorianLunarCalendarView, Unit> {
    override fun invoke(view: GregorianLunarCalendarView) {
        view.init(endState.value, true)
        view.setThemeColor(themeColor)
        view.setDividerColor(dividerColor)
        // Attached last, so each date picked flows back into endState through
        // DateRangeEndChangeListener.
        view.setOnDateChangedListener(DateRangeEndChangeListener(endState))
    }
}
