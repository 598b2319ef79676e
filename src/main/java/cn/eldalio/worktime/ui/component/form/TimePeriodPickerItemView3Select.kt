/*
 * Handles a picked value by closing the dialog first, then passing that value to onValueChange.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class TimePeriodPickerItemView3Select(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        openDialog.value = false
        onValueChange(v)
    }
}
