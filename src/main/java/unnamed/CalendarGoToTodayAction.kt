/*
 * Jumps the calendar to today by vibrating first. Chosen dates are cleared only when today's date
 * string lies outside the current period's begin and end days. The action then sets the focus and
 * the period to the current date and calls doChange.
 */
package unnamed

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.VibrateUtil
import cn.eldalio.worktime.util.betweenIn
import java.util.Date

class CalendarGoToTodayAction(
    private val dataModel: TimeworkMasterViewModel,
) : () -> Unit {

    override fun invoke() {
        VibrateUtil.vibrate(dataModel.baseRepository.context)
        if (!betweenIn(
                MyDateTool.toDateString(Date()),
                dataModel.currentPeriodBeginDay,
                dataModel.currentPeriodEndDay
            )
        ) dataModel.chooseDates.clear() //仅跨区域时才重置
        dataModel.focusDate = Date()
        dataModel.changeCurrentPeriod(Date())
        dataModel.doChange()
    }
}
