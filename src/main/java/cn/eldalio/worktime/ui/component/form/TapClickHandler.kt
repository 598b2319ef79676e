/*
 * Wraps a click callback as a function value; each invocation calls it once.
 */
package cn.eldalio.worktime.ui.component.form

internal class TapClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
