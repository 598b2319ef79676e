/*
 * Forwards each invocation to the supplied okAction callback, adding nothing.
 */
package cn.eldalio.worktime.ui.component.form

class WelcomeOkAction(private val okAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        okAction()
    }
}
