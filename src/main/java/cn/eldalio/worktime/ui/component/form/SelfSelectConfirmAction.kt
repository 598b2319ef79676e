/*
 * Confirms the self-select dialog by closing it and reporting the option string stored in
 * selectedOption.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

private class SelfSelectConfirmAction(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val selectedOption: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // Reports whatever selectedOption holds, which may still be its initial value.
        onValueChange(selectedOption.value)
    }
}
