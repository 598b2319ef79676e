/*
 * Confirms a single-fee pick: onSelect runs only when a uuid has been chosen, and the picker is
 * dismissed either way.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

private class PieceFeePickerConfirm(
    private val onSelect: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val chooseValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // An empty value means no fee is chosen, for example after picking a product that has no
        // fees.
        if (chooseValue.value != "") {
            onSelect(chooseValue.value)
        }
        onDismiss()
    }
}
