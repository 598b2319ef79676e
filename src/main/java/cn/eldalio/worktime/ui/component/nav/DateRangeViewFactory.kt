/*
 * Builds a new GregorianLunarCalendarView for the given Context; the object holds no state, so one
 * instance can serve every call.
 */
package cn.eldalio.worktime.ui.component.nav

import android.content.Context
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

internal object DateRangeViewFactory : Function1<Context, GregorianLunarCalendarView> {
    override fun invoke(ctx: Context): GregorianLunarCalendarView = GregorianLunarCalendarView(ctx)
}
