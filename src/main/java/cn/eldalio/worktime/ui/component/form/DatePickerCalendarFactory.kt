/*
 * Supplies a factory that builds a bare GregorianLunarCalendarView from a Context, with no date,
 * colors or listener set.
 */
package cn.eldalio.worktime.ui.component.form

import android.content.Context

import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView

internal object DatePickerCalendarFactory : (@JvmSuppressWildcards Context) -> GregorianLunarCalendarView {
    override fun invoke(ctx: Context): GregorianLunarCalendarView = GregorianLunarCalendarView(ctx)
}
