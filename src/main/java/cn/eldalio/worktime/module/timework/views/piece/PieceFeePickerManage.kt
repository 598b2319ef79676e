/*
 * Forwards a click to the fee picker's manage callback, unchanged.
 */
package cn.eldalio.worktime.module.timework.views.piece

private class PieceFeePickerManage(private val onManage: () -> Unit) : () -> Unit {
    override fun invoke() {
        onManage()
    }
}
