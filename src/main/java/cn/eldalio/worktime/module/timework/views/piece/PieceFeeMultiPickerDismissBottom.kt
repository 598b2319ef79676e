/*
 * Forwards a click to the multi-fee picker's dismiss callback, unchanged.
 */
package cn.eldalio.worktime.module.timework.views.piece

private class PieceFeeMultiPickerDismissBottom(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
