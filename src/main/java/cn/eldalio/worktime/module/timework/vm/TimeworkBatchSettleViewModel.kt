/*
 * Filters the current project's records by date range, entry type, salary or product fee, and
 * settle status, then marks them settled or pending. reload sets a default range when none is
 * valid, loads the salary and fee options, and calls loadData, which fills workList and awardList;
 * the display helpers read only those lists. Every settle action writes through the DAOs and then
 * calls afterSettle, which reloads the repository and re-runs loadData, so the lists always
 * reflect the filters again.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.TimeworkPeriodTool
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

/**
 * 批量结算：按日期、类型、薪水/产品与结算状态筛出记录，整批标记为已结算或待结算
 */
@HiltViewModel
class TimeworkBatchSettleViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService
) : BaseViewModel() {
    override fun getRepository(): BaseRepository = baseRepository

    var rangeDate by mutableStateOf(RangeDate())
    var settleType by mutableStateOf("all") //all hour time day work piece dynamic award
    /**
     * Selected product fee uuids joined with "^"; empty pieces are ignored wherever it is split.
     */
    var feeUuids by mutableStateOf("")
    var salaryUuid by mutableStateOf("")
    var settleStatus by mutableStateOf("all") //all pending settled
    var salarys by mutableStateOf<List<TimeworkSalary>>(listOf())
    var fees by mutableStateOf<List<TimeworkProductFee>>(listOf())
    var workList by mutableStateOf<List<TimeworkData>>(listOf())
    var awardList by mutableStateOf<List<TimeworkAwardData>>(listOf())

    fun settleTypeOptions(): List<SelectDO> = listOf(
        SelectDO("全部", "all"), SelectDO("工时", "hour"), SelectDO("时间", "time"), SelectDO("日结", "day"),
        SelectDO("记工", "work"), SelectDO("计件", "piece"), SelectDO("动态", "dynamic"), SelectDO("补扣", "award")
    )

    fun salaryOptions(): List<SelectDO> = listOf(SelectDO("全部", "")) + salarys.map { it.toSelect() }

    fun shownFees(): List<TimeworkProductFee> = fees.filter { it.shown }

    /**
     * "a^^b" gives the selection [a, b]; only shown fees in it are counted, so hidden or unknown
     * uuids add nothing.
     */
    fun shownFeeCount(uuids: String): Int {
        val selected = uuids.split("^").filter { it != "" }
        return shownFees().count { selected.contains(it.uuid) }
    }

    /**
     * Every day that has a work or an award record, once each, in ascending string order.
     */
    fun resultDayList(): List<String> = (workList.map { it.day } + awardList.map { it.day }).distinct().sorted()

    fun workListByDay(day: String): List<TimeworkData> = workList.filter { it.day == day }

    fun awardListByDay(day: String): List<TimeworkAwardData> = awardList.filter { it.day == day }

    fun resultSize(): Int = workList.size + awardList.size

    fun settledSize(): Int = workList.count { it.isSettled } + awardList.count { it.isSettled }

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            val appConfig = timeworkService.getAppConfig()
            // The default range is the statistics period containing today; a range already set and
            // valid is kept on reload.
            if (!rangeDate.isValid()) rangeDate = TimeworkPeriodTool.getPeriodRange(Date(), appConfig.normalizedStatDay())
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            loadData()
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch { loadData() }
    }

    /**
     * An invalid range empties both lists. Work records are filtered as follows: leave and rest
     * are always dropped; the mode must equal settleType unless it is "all"; the fee filter
     * applies only to "piece"; the salary filter applies to every other type and matches either
     * salaryUuid or overSalaryUuid. Results are ordered by day, then creation time.
     */
    private suspend fun loadData() {
        if (!rangeDate.isValid()) {
            workList = listOf()
            awardList = listOf()
            return
        }
        val selectedFees = feeUuids.split("^").filter { it != "" }
        workList = if (settleType == "award") listOf() else timeworkService.dataDao
            .listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
            .filter { it.mode != "leave" && it.mode != "rest" }
            .filter { settleType == "all" || it.mode == settleType }
            .filter { settleType != "piece" || selectedFees.isEmpty() || selectedFees.contains(it.feeUuid) }
            .filter { settleType == "piece" || salaryUuid == "" || it.salaryUuid == salaryUuid || it.overSalaryUuid == salaryUuid }
            .filter { matchStatus(it.isSettled) }
            .sortedWith(compareBy<TimeworkData> { it.day }.thenBy { it.gmtCreate })
        // A salary filter narrows the result to work records only.
        awardList = if (settleType == "award" || settleType == "all" && salaryUuid == "") timeworkService.awardDataDao
            .listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
            .filter { matchStatus(it.isSettled) }
            .sortedWith(compareBy<TimeworkAwardData> { it.day }.thenBy { it.gmtCreate })
        else listOf()
    }

    /**
     * Any other value, "all" included, matches every record.
     */
    private fun matchStatus(settled: Boolean): Boolean = when (settleStatus) {
        "pending" -> !settled
        "settled" -> settled
        else -> true
    }

    /** 把当前查询结果全部标记为已结算（settle 为 false 时取消结算） */
    fun settleAll(settle: Boolean) {
        viewModelScope.launch {
            // The SETTLED constant marks an entry settled; an empty string clears it. Award rows
            // use the same constant.
            val value = if (settle) TimeworkData.SETTLED else ""
            // Only the rows currently in the lists are written, one update each, with no
            // transaction around them.
            workList.forEach { timeworkService.dataDao.updateSettle(it.uuid, value) }
            awardList.forEach { timeworkService.awardDataDao.updateSettle(it.uuid, value) }
            afterSettle()
        }
    }

    fun toggleWork(item: TimeworkData) {
        viewModelScope.launch {
            // The new value is the opposite of the item's status when it was tapped.
            timeworkService.dataDao.updateSettle(item.uuid, if (item.isSettled) "" else TimeworkData.SETTLED)
            afterSettle()
        }
    }

    fun toggleAward(item: TimeworkAwardData) {
        viewModelScope.launch {
            timeworkService.awardDataDao.updateSettle(item.uuid, if (item.isSettled) "" else TimeworkData.SETTLED)
            afterSettle()
        }
    }

    /**
     * oldSid is taken after the repository reload, then the lists are queried again: with status
     * "pending", settleAll(true) leaves both lists empty.
     */
    private suspend fun afterSettle() {
        baseRepository.reload()
        oldSid = baseRepository.sid
        loadData()
    }
}
