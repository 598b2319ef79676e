/*
 * Calls onDismiss only when cancelable is true; otherwise the dismiss request does nothing.
 */
package cn.eldalio.worktime.ui.component.form

internal class SelfDialogDismissAction(
    private val cancelable: Boolean,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (cancelable) {
            onDismiss()
        }
    }
}
