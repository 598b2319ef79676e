/*
 * Confirms the picked date range: it checks the order of the two dates, closes the dialog, and
 * passes both dates to onChange as date strings.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.vm.AppSettingViewModel
import java.util.Calendar

internal class DateRangeConfirmAction(
    private val app: AppSettingViewModel,
    private val onChange: (RangeDate) -> Unit,
    private val endState: MutableState<Calendar>,
    private val beginState: MutableState<Calendar>,
    private val showDialog: MutableState<Boolean>,
    private val focusType: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // If the end is earlier than the begin, it shows a toast and returns, leaving the dialog
        // open and onChange uncalled; equal dates pass the check.
        if (endState.value.time < beginState.value.time) {
            app.baseRepository.toast("结束时间不能比开始时间早")
            return
        }
        showDialog.value = false
        focusType.value = ""
        val begin = MyDateTool.toDateString(beginState.value.time)
        val end = MyDateTool.toDateString(endState.value.time)
        onChange(RangeDate(begin, end))
    }
}
