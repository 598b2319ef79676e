/*
 * Confirms the lunar date dialog. It closes the dialog, logs the picked date in two forms, then
 * sends onValueChange a date string formatted from the ChineseCalendar's time.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.ui.android.lunar.ChineseCalendar
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.mlog

internal class LunarDialogConfirmAction(
    private val onValueChange: (String) -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val state: MutableState<ChineseCalendar>,
) : () -> Unit {
    override fun invoke() {
        setLunarDialogOpen(openDialog, false)
        mlog(MyDateTool.toDateString(getLunarDatePickerState(state).time))
        mlog(getLunarDatePickerState(state).simpleGregorianDateString)
        // The value passed on is the same string as the first log line, built from the state's
        // time, not from its lunar fields.
        onValueChange(MyDateTool.toDateString(getLunarDatePickerState(state).time))
    }
}
