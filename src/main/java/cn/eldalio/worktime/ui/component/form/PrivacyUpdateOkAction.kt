/*
 * Forwards each invocation unchanged to the okAction callback given at construction.
 */
package cn.eldalio.worktime.ui.component.form

internal class PrivacyUpdateOkAction(private val okAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        okAction()
    }
}
