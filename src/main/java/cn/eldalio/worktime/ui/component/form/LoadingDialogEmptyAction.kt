/*
 * No-op callback for places that need a () -> Unit but no effect.
 */
package cn.eldalio.worktime.ui.component.form

internal object LoadingDialogEmptyAction : () -> Unit {
    override fun invoke() {}
}
