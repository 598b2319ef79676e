/*
 * Forwards each invocation unchanged to the closeAction callback given at construction.
 */
package cn.eldalio.worktime.ui.component.form

internal class AdDebugLogCloseAction(private val closeAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeAction()
    }
}
