/*
 * Forwards a click to the single-fee picker's dismiss callback, unchanged.
 */
package cn.eldalio.worktime.module.timework.views.piece

private class PieceFeePickerDismissTop(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
