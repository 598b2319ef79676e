/*
 * Singleton callback that does nothing, for tip dialog buttons that need no effect.
 */
package cn.eldalio.worktime.ui.component.form

object TipDialogEmptyAction: Function0<Unit> {
    override fun invoke() { }
}
