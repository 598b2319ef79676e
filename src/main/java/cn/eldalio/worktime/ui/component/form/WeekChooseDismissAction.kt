/*
 * Forwards each invocation to the given dismissAction callback, unchanged.
 */
package cn.eldalio.worktime.ui.component.form

class WeekChooseDismissAction(private val dismissAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        dismissAction()
    }
}
