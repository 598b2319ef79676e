/*
 * Forwards each invocation unchanged to the cancelAction callback given at construction.
 */
package cn.eldalio.worktime.ui.component.form

internal class ConfirmCancelAction(private val cancelAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancelAction()
    }
}
