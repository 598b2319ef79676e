/*
 * Dismiss handler that passes the click straight on to the supplied onDismiss callback.
 */
package cn.eldalio.worktime.ui.component.form

class SortDialogDismissAction(private val onDismiss: Function0<Unit>): Function0<Unit> {
    override fun invoke() { this.onDismiss() }
}
