/*
 * Confirms the Gregorian date dialog. It first closes the dialog through openDialog, then passes
 * the picked Calendar from state to onValueChange as a string formatted by
 * MyDateTool.toDateString.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.util.MyDateTool

import java.util.Calendar

internal class DatePickerConfirmAction(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val state: MutableState<Calendar>,
) : () -> Unit {
    override fun invoke() {
        setDatePickerDialogOpen(openDialog, false)
        onValueChange(MyDateTool.toDateString(getDatePickerState(state).time))
    }
}
