/*
 * A callback object for shown items that does nothing when called.
 */
package cn.eldalio.worktime.ui.component.form

internal object ShownItemEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
