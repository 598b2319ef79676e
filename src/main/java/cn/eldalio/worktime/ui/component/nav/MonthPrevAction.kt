/*
 * Moves back one month: gapMonth shifts the date in realMonth by -1, and onChange gets the result
 * as a date string; realMonth is not changed.
 */
package cn.eldalio.worktime.ui.component.nav

import cn.eldalio.worktime.util.MyDateTool
import java.util.Date
import kotlin.jvm.internal.Ref

internal class MonthPrevAction(
    private val onChange: (String) -> Unit,
    private val realMonth: Ref.ObjectRef<Date>
) : Function0<Unit> {
    override fun invoke() {
        onChange(MyDateTool.toDateString(MyDateTool.gapMonth(realMonth.element, -1)))
    }
}
