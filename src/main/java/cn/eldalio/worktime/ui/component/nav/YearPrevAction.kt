/*
 * Reports the year before realYear to onChange, so "8" gives "7"; if realYear is not an integer,
 * toInt throws NumberFormatException.
 */
package cn.eldalio.worktime.ui.component.nav

import kotlin.jvm.internal.Ref

internal class YearPrevAction(
    private val onChange: (String) -> Unit,
    private val realYear: Ref.ObjectRef<String>
) : Function0<Unit> {
    override fun invoke() {
        onChange((realYear.element.toInt() - 1).toString())
    }
}
