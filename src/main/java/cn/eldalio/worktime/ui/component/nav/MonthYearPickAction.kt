/*
 * Sets chooseYear to this action's fixed year, without closing any dialog or calling a change
 * callback.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState

internal class MonthYearPickAction(
    private val year: String,
    private val chooseYear: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        chooseYear.value = year
    }
}
