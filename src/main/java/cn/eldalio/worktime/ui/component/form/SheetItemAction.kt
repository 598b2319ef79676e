/*
 * Runs the given SheetModel's action each time it is invoked.
 */
package cn.eldalio.worktime.ui.component.form

internal class SheetItemAction(private val model: SheetModel) : () -> Unit {
    override fun invoke() {
        model.action()
    }
}
