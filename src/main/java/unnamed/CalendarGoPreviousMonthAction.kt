/*
 * Steps the calendar back by vibrating, moving the current period to gapMonth of the current date
 * with -1, clearing chosen dates and then calling doChange.
 */
package unnamed

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.VibrateUtil

class CalendarGoPreviousMonthAction(
    private val dataModel: TimeworkMasterViewModel,
) : () -> Unit {

    override fun invoke() {
        VibrateUtil.vibrate(dataModel.baseRepository.context)
        dataModel.changeCurrentPeriod(MyDateTool.gapMonth(dataModel.currentDate, -1))
        dataModel.chooseDates.clear()
        dataModel.doChange()
    }
}
