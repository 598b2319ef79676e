/*
 * Applies the month from a select control: it stores select.value in chooseMonth, closes the
 * dialog, and reports the date built from chooseYear, that month and beginDay.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO

internal class MonthPickConfirmAction(
    private val select: SelectDO,
    private val onChange: (String) -> Unit,
    private val beginDay: String,
    private val chooseMonth: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val chooseYear: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        val month = select.value
        chooseMonth.value = month
        showDialog.value = false
        // Reads chooseMonth right after it is set, so the new month is used.
        onChange(MyDateTool.toDateString(MyDateTool.make(chooseYear.value, chooseMonth.value, beginDay)))
    }
}
