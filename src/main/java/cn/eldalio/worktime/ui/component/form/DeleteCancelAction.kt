/*
 * Forwards each invocation unchanged to the cancelAction callback given at construction.
 */
package cn.eldalio.worktime.ui.component.form

internal class DeleteCancelAction(private val cancelAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancelAction()
    }
}
