/*
 * Sets up a calendar picker for the start of the range, filling it from beginState and styling it
 * with the two given colors.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView
import java.util.Calendar

internal class DateRangeBeginViewInit(
    private val themeColor: Int,
    private val dividerColor: Int,
    private val beginState: MutableState<Calendar>
) : Function1<GregorianLunarCalendarView, Unit> {
    override fun invoke(view: GregorianLunarCalendarView) {
        view.init(beginState.value, true)
        view.setThemeColor(themeColor)
        view.setDividerColor(dividerColor)
        // Attached last, so each date picked flows back into beginState, which the confirm action
        // later reads.
        view.setOnDateChangedListener(DateRangeBeginChangeListener(beginState))
    }
}
