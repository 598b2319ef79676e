/*
 * Binds a fixed Int so a no-argument callback passes it to onSelect.
 */
package cn.eldalio.worktime.ui.component.form

internal class ChipGridSelectAction(
    private val onSelect: (Int) -> Unit,
    private val v: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(v)
    }
}
