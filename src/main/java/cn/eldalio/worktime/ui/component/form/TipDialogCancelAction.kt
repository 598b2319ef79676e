/*
 * Cancel handler that passes the click unchanged to the supplied cancelAction.
 */
package cn.eldalio.worktime.ui.component.form

class TipDialogCancelAction(private val cancelAction: Function0<Unit>): Function0<Unit> {
    override fun invoke() { this.cancelAction() }
}
