/*
 * Closes the lunar dialog on dismiss, leaving the picked state and value untouched.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class LunarDialogDismissAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setLunarDialogOpen(openDialog, false)
    }
}
