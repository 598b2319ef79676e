/*
 * Closes the multi-select dialog without calling onValueChange, so the selection is not reported.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class MultiSelectDialogDismissAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setMultiSelectDialogOpen(openDialog, false)
    }
}
