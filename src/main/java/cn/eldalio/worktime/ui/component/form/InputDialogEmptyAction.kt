/*
 * A shared callback object for the input dialog that does nothing.
 */
package cn.eldalio.worktime.ui.component.form

internal object InputDialogEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
