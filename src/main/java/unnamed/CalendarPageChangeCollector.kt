/*
 * Receives index and offset pairs and acts only when scrolling settles on a new page. It then
 * stores the index, passes the page change to the calendar view model with the current config and
 * festival data, sets the data model's period from that view model's date for the index, and
 * reloads data.
 */
package unnamed

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.mlog
import kotlinx.coroutines.flow.FlowCollector

class CalendarPageChangeCollector(
    private val settledIndexState: MutableState<Int>,
    private val dataModel: TimeworkMasterViewModel,
    private val viewModel: CalendarViewModel,
    private val festivalData: Map<String, FestivalData>,
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        // Offset 0 means the page is aligned, and the index check stops repeated emissions for one
        // page from reloading again.
        if (offset == 0 && index != settledIndexState.value) {
            settledIndexState.value = index

            mlog("monday First", dataModel.appConfig.isMondayFirst)

            viewModel.onPageChanged(
                index,
                dataModel.appConfig.isMondayFirst,
                dataModel.appConfig.statDay,
                dataModel.appConfig.statMonthMode,
                festivalData
            )

            dataModel.changeCurrentPeriod(
                viewModel.getDate(index, dataModel.appConfig.statDay, dataModel.appConfig.statMonthMode))

            dataModel.reloadData(false)
        }
    }
}
