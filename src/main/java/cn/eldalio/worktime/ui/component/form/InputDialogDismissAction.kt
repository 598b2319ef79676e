/*
 * Closes the input dialog and then calls onDismiss, so the callback runs after openDialog is
 * false.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class InputDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        onDismiss()
    }
}
