/*
 * Opens the extra input dialog by setting its open flag to true, and does nothing else.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class ExtraInputOpenAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setExtraInputDialogOpen(openDialog, true)
    }
}
