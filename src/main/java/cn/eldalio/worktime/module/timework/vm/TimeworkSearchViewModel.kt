/*
 * Loads a project's work records and award records for a date range, filters them by the search
 * choices held in Compose state, and turns them into labels, money strings and totals for a search
 * screen. reload must run first: it fetches the project id, app config, a default period and the
 * salary, award and fee lookup lists, which the filters and the detail builders read. Later range
 * or filter changes go through reloadData, which only re-queries and re-filters records. Money
 * amounts stay strings and are summed through MyDataTool price helpers.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.TimeworkPeriodTool
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.timeToFloat
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class TimeworkSearchViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService
) : BaseViewModel() {
    /**
     * Returns the injected repository that reload also uses to show and end loading.
     */
    override fun getRepository(): BaseRepository {
        return baseRepository
    }

    var appConfig by mutableStateOf(TimeworkAppConfigDTO())
    var rangeDate by mutableStateOf(RangeDate())
    /**
     * Holds "all", "award" or one of WORK_MODES; reloadDataInternal resets it to "all" when the
     * current range has no record of the chosen kind.
     */
    var searchType by mutableStateOf("all")
    /**
     * This field and the two below are multi-selections; an empty string selects nothing and
     * applies no filter.
     */
    var salaryUuids by mutableStateOf("")
    var awardUuids by mutableStateOf("")
    var pieceProducts by mutableStateOf("")
    var remarkKeyword by mutableStateOf("")
    /**
     * The three lookup lists are filled only by reload and feed the option builders, the salary
     * labels and the fee lookups.
     */
    var salarys by mutableStateOf<List<TimeworkSalary>>(listOf())
    var awards by mutableStateOf<List<TimeworkAward>>(listOf())
    var fees by mutableStateOf<List<TimeworkProductFee>>(listOf())
    /**
     * Filtered results, each sorted by day and then creation time, newest first.
     */
    var workList by mutableStateOf<List<TimeworkData>>(listOf())
    var awardList by mutableStateOf<List<TimeworkAwardData>>(listOf())
    /**
     * Counts per work mode over the whole range before the filters run, with zero counts removed
     * so only modes present in the range appear.
     */
    var rangeModeCounts by mutableStateOf<Map<String, Int>>(mapOf())
    var rangeAwardCount by mutableStateOf(0)

    /**
     * Any mode not listed, including "all", falls back to the generic label in the else branch;
     * workTypeLabel reuses this.
     */
    fun searchTypeName(mode: String): String {
        return when (mode) {
            "hour" -> "工时"
            "time" -> "时间"
            "day" -> "日结"
            "work" -> "记工"
            "piece" -> "计件"
            "dynamic" -> "动态"
            else -> "记工时"
        }
    }

    /**
     * The label is the name, a marker when the salary is not shown, and its show value in
     * parentheses; the value is the uuid that matchWorkFilter compares with both salaryUuid and
     * overSalaryUuid.
     */
    fun salaryOptions(): List<SelectDO> = salarys.map {
        SelectDO(
            it.name + (if (it.shown) "" else "(隐藏)") + "(" + it.showValue + ")",
            it.uuid
        )
    }

    fun awardOptions(): List<SelectDO> = awards.map {
        SelectDO(
            it.name + (if (it.shown) "" else "(隐藏)") + "(" + it.typeName() + ")",
            it.uuid
        )
    }

    /**
     * Options are keyed by product name, not fee uuid, so several fees with the same product (for
     * example different processes) collapse into one option, matching the fee.productName check in
     * matchWorkFilter.
     */
    fun pieceProductOptions(): List<SelectDO> = fees.map { it.productName }.distinct().map { SelectDO(it, it) }

    /**
     * Recomputed from the current date on every call; week bounds follow isMondayFirst.
     * "last3Month" runs from the first day of the month two months back to the end of this month,
     * so in May it covers March 1 to May 31. The half-month presets split after day 15: first day
     * plus 14 days ends the first half, plus 15 days starts the second.
     */
    fun datePresets(): List<DatePreset> {
        val now = Date()
        val isMondayFirst = appConfig.isMondayFirst
        val thisWeek = MyDateTool.getWeekDatesFromSomeDay(now, isMondayFirst)
        val lastWeek = MyDateTool.getWeekDatesFromSomeDay(MyDateTool.gapDay(now, -7), isMondayFirst)
        return listOf(
            DatePreset("thisMonth", "本月", MyDateTool.getStartDayStringOfMonth(now), MyDateTool.getLastDayStringOfMonth(now)),
            DatePreset(
                "lastMonth", "上月",
                MyDateTool.getStartDayStringOfMonth(MyDateTool.gapMonth(now, -1)),
                MyDateTool.getLastDayStringOfMonth(MyDateTool.gapMonth(now, -1))
            ),
            DatePreset(
                "last3Month", "近3月",
                MyDateTool.getStartDayStringOfMonth(MyDateTool.gapMonth(now, -2)),
                MyDateTool.getLastDayStringOfMonth(now)
            ),
            DatePreset("thisWeek", "本周", MyDateTool.toDateString(thisWeek.first()), MyDateTool.toDateString(thisWeek.last())),
            DatePreset("lastWeek", "上周", MyDateTool.toDateString(lastWeek.first()), MyDateTool.toDateString(lastWeek.last())),
            DatePreset(
                "firstHalfMonth", "上半月",
                MyDateTool.getStartDayStringOfMonth(now),
                MyDateTool.toDateString(MyDateTool.gapDay(MyDateTool.parseDateString(MyDateTool.getStartDayStringOfMonth(now)), 14))
            ),
            DatePreset(
                "secondHalfMonth", "下半月",
                MyDateTool.toDateString(MyDateTool.gapDay(MyDateTool.parseDateString(MyDateTool.getStartDayStringOfMonth(now)), 15)),
                MyDateTool.getLastDayStringOfMonth(now)
            )
        )
    }

    /**
     * Both ends must equal a preset's strings exactly; a custom range returns "" so no preset
     * shows as active.
     */
    fun activePresetKey(): String {
        return datePresets().firstOrNull { it.begin == rangeDate.beginDate && it.end == rangeDate.endDate }?.key ?: ""
    }

    /**
     * Setting rangeDate alone does not refresh results; reloadData re-queries the records for the
     * new range.
     */
    fun applyPreset(preset: DatePreset) {
        rangeDate = RangeDate(preset.begin, preset.end)
        reloadData()
    }

    /**
     * Days from both lists are merged, deduplicated and sorted ascending as strings, the opposite
     * of the descending order inside workList and awardList.
     */
    fun resultDayList(): List<String> = (workList.map { it.day } + awardList.map { it.day })
        .distinct()
        .sorted()
        .filter { workListByDay(it).isNotEmpty() || awardListByDay(it).isNotEmpty() }

    fun workListByDay(day: String): List<TimeworkData> {
        return workList.filter { it.day == day }
    }

    fun awardListByDay(day: String): List<TimeworkAwardData> {
        return awardList.filter { it.day == day }
    }

    fun resultSize(): Int = workList.size + awardList.size

    /**
     * Starts from an empty string and folds each amount in; awards whose awardType is "award" add,
     * every other type subtracts. For example work of 200 plus an award of 50 and another type of
     * 30 gives 220.
     */
    fun totalMoney(): String {
        var result = ""
        workList.forEach { result = MyDataTool.plusPriceWithString(result, workMoney(it)) }
        awardList.forEach {
            result = if (it.awardType == "award") {
                MyDataTool.plusPriceWithString(result, it.awardValue)
            } else {
                MyDataTool.minusPriceWithString(result, it.awardValue)
            }
        }
        return result
    }

    /**
     * Same rule as totalMoney restricted to settled items; unSettledMoney takes the rest, so the
     * two cover exactly the items in totalMoney.
     */
    fun settledMoney(): String {
        var result = ""
        workList.filter { it.isSettled }.forEach { result = MyDataTool.plusPriceWithString(result, workMoney(it)) }
        awardList.filter { it.isSettled }.forEach {
            result = if (it.awardType == "award") {
                MyDataTool.plusPriceWithString(result, it.awardValue)
            } else {
                MyDataTool.minusPriceWithString(result, it.awardValue)
            }
        }
        return result
    }

    fun unSettledMoney(): String {
        var result = ""
        workList.filter { !it.isSettled }.forEach { result = MyDataTool.plusPriceWithString(result, workMoney(it)) }
        awardList.filter { !it.isSettled }.forEach {
            result = if (it.awardType == "award") {
                MyDataTool.plusPriceWithString(result, it.awardValue)
            } else {
                MyDataTool.minusPriceWithString(result, it.awardValue)
            }
        }
        return result
    }

    /**
     * Leave and rest records get their own labels before other modes fall through to
     * searchTypeName.
     */
    fun workTypeLabel(item: TimeworkData): String {
        return when {
            item.mode == "leave" -> "请假"
            item.mode == "rest" -> "休息"
            else -> searchTypeName(item.mode)
        }
    }

    fun workIncome(item: TimeworkData): String {
        val money = workMoney(item)
        return if (money != "") money else ""
    }

    /**
     * Branch order matters: the plain mode checks run before isPieceMode and isDynamicMode. A time
     * record without endTime, or an unmatched mode, yields "", which the string sums receive as it
     * is.
     */
    private fun workMoney(item: TimeworkData): String {
        return when {
            item.mode == "day" -> item.amount
            item.mode == "hour" -> {
                var result = 0f
                if (!item.onlyOver) {
                    // Base and overtime parts are each rounded to two decimals before adding; base
                    // 80.5 and overtime 30.25 give 110.75.
                    result += MyDataTool.getPriceWithFloat(item.fetchBaseMoney(item.baseSalaryPrice), 2)
                }
                if (item.overTime) {
                    result += MyDataTool.getPriceWithFloat(item.fetchOverMoney(item.overSalaryPrice), 2)
                }
                MyDataTool.getShownPrice(result.toString(), 2)
            }
            item.mode == "time" && item.endTime != "" -> {
                item.fetchBaseMoney(item.baseSalaryPrice)
            }
            item.mode == "work" -> item.fetchWorkMoney()
            item.isPieceMode() -> item.fetchPieceMoney()
            item.isDynamicMode() -> {
                var result = 0f
                // Unlike hour mode, the overtime part is always added here, with no overTime flag
                // check.
                if (!item.onlyOver) result += MyDataTool.getPriceWithFloat(item.fetchBaseMoney(item.baseSalaryPrice), 2)
                result += MyDataTool.getPriceWithFloat(item.fetchOverMoney(item.overSalaryPrice), 2)
                MyDataTool.getShownPrice(result.toString(), 2)
            }
            else -> ""
        }
    }

    /**
     * Follows the same mode branches as workMoney but describes the rate instead of the amount.
     */
    fun workSalaryLabel(item: TimeworkData): String {
        return when {
            item.mode == "hour" -> {
                val info = StringBuilder()
                if (!item.onlyOver && item.baseSalaryInfo != "") info.append("正班 " + item.baseSalaryInfo)
                if (item.overTime && item.overSalaryInfo != "") {
                    if (info.isNotEmpty()) info.append(" / ")
                    info.append("加班 " + item.overSalaryInfo)
                }
                info.toString()
            }
            item.mode == "time" -> item.baseSalaryInfo
            item.mode == "work" -> "每工" + item.amount + "元"
            item.isPieceMode() -> {
                // The elvis return leaves workSalaryLabel entirely with a fixed text when the
                // record's fee uuid matches no loaded fee.
                val fee = fees.firstOrNull { it.uuid == item.feeUuid } ?: return "产品已删除"
                val productLabel = if (fee.isProcess) fee.productName + "·" + fee.processName else fee.productName
                "$productLabel(${item.amount}元/${fee.unitName()})"
            }
            item.isDynamicMode() -> ""
            else -> ""
        }
    }

    /**
     * Returns null for non-dynamic records or when base hours are not above zero, so the caller
     * can skip the row; the pair is the formula text and the money with its unit, and a missing
     * salary shows a fixed placeholder instead of its info.
     */
    fun dynamicBaseRow(item: TimeworkData): Pair<String, String>? {
        if (!item.isDynamicMode() || timeToFloat(item.fetchBaseHour(), 1) <= 0f) return null
        val hourInfo = item.fetchBaseHourShownInfo()
        val salaryInfo = ifv(item.baseSalaryInfo == "", "薪水档案不存在", item.baseSalaryInfo)
        val rate = item.rateDesc()
        return Pair(
            "正班 $hourInfo × $salaryInfo$rate",
            item.fetchBaseMoney(item.baseSalaryPrice) + "元"
        )
    }

    /**
     * The overtime counterpart of dynamicBaseRow, using the overtime hours, salary info, rate and
     * money.
     */
    fun dynamicOverRow(item: TimeworkData): Pair<String, String>? {
        if (!item.isDynamicMode() || timeToFloat(item.fetchOverHour(), 1) <= 0f) return null
        val hourInfo = item.fetchOverHourShownInfo()
        val salaryInfo = ifv(item.overSalaryInfo == "", "薪水档案不存在", item.overSalaryInfo)
        val rate = item.overRateDesc()
        return Pair(
            "加班 $hourInfo × $salaryInfo$rate",
            item.fetchOverMoney(item.overSalaryPrice) + "元"
        )
    }

    fun workTimeLabel(item: TimeworkData): String {
        return when {
            item.mode == "hour" -> {
                val info = StringBuilder()
                // The base part is skipped when onlyOver is set or when the shown base-hour info
                // equals the placeholder compared here.
                if (!item.onlyOver && item.fetchBaseHourShownInfo() != "无") info.append("正班 " + item.fetchBaseHourShownInfo())
                if (item.overTime) {
                    if (info.isNotEmpty()) info.append(" / ")
                    info.append("加班 " + item.fetchOverHourShownInfo())
                }
                info.toString()
            }
            item.mode == "time" -> item.beginTime + "~" + item.endTime
            item.mode == "day" -> {
                if (item.beginTime != "" && item.endTime != "") item.beginTime + "~" + item.endTime else "日结"
            }
            item.isDynamicMode() -> item.beginTime + "~" + item.endTime
            item.mode == "leave" -> "请假"
            item.mode == "rest" -> "休息"
            else -> ""
        }
    }

    /**
     * Work and piece records show their own units; all other modes show total hours through
     * getShownTime.
     */
    fun workDurationLabel(item: TimeworkData): String {
        return when {
            item.mode == "work" -> item.fetchWorkUnitShown()
            item.isPieceMode() -> item.fetchPieceUnitShown()
            else -> MyDataTool.getShownTime(item.fetchTotalHour(), true)
        }
    }

    /**
     * Order matters: config must be loaded before the default period is taken from statDay, and
     * the salary, award and fee lists must be loaded before reloadDataInternal because filtering
     * and detail building read them. inited and finish come only after the first results are set.
     */
    override fun reload() {
        viewModelScope.launch {
            baseRepository.loading()
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            appConfig = timeworkService.getAppConfig()
            rangeDate = TimeworkPeriodTool.getPeriodRange(Date(), appConfig.statDay)
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            reloadDataInternal()
            inited = true
            baseRepository.finish()
        }
    }

    /**
     * dataChanged is not read; only the records are re-queried, while config and lookup lists keep
     * their values from reload.
     */
    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch {
            reloadDataInternal()
        }
    }

    private suspend fun reloadDataInternal() {
        currentProjectId = timeworkService.getProjectId()
        // An invalid range clears both result lists but leaves rangeModeCounts and rangeAwardCount
        // from the previous query.
        if (!rangeDate.isValid()) {
            workList = listOf()
            awardList = listOf()
            return
        }
        val monthDataList = timeworkService.dataDao.listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
        val monthAwardList = timeworkService.awardDataDao.listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
        // Only modes in WORK_MODES are counted, so leave or rest records add no count but can
        // still match when searchType is "all".
        rangeModeCounts = WORK_MODES.associateWith { mode -> monthDataList.count { it.mode == mode } }
            .filter { it.value > 0 }
        rangeAwardCount = monthAwardList.size
        // Runs before filtering so the search never stays on a type absent from the new range;
        // with "piece" chosen and no piece records in range, the type becomes "all".
        if (searchType != "all" && searchType != "award" && (rangeModeCounts[searchType] ?: 0) == 0) searchType = "all"
        if (searchType == "award" && rangeAwardCount == 0) searchType = "all"
        workList = makeWorkDetail(monthDataList.filter { matchWorkFilter(it) })
        awardList = makeAwardDetail(monthAwardList.filter { matchAwardFilter(it) })
    }

    /**
     * Any award selection hides all work records. A salary selection matches either the base or
     * the overtime salary uuid, and a product selection drops every non-piece record and any
     * record whose fee is missing.
     */
    private fun matchWorkFilter(item: TimeworkData): Boolean {
        if (searchType == "award") return false
        if (selectedAwardUuids().isNotEmpty()) return false
        if (searchType != "all" && item.mode != searchType) return false
        val selectedSalaryUuids = selectedSalaryUuids()
        if (selectedSalaryUuids.isNotEmpty() &&
            !selectedSalaryUuids.contains(item.salaryUuid) &&
            !selectedSalaryUuids.contains(item.overSalaryUuid)
        ) return false
        val selectedProducts = selectedPieceProducts()
        if (selectedProducts.isNotEmpty()) {
            val fee = fees.firstOrNull { it.uuid == item.feeUuid }
            if (!item.isPieceMode() || fee == null || !selectedProducts.contains(fee.productName)) return false
        }
        return matchRemark(item.remark)
    }

    /**
     * Mirrors matchWorkFilter: a work-mode search type or any salary selection hides all award
     * records.
     */
    private fun matchAwardFilter(item: TimeworkAwardData): Boolean {
        if (searchType != "all" && searchType != "award") return false
        if (selectedSalaryUuids().isNotEmpty()) return false
        val selectedAwardUuids = selectedAwardUuids()
        if (selectedAwardUuids.isNotEmpty() && !selectedAwardUuids.contains(item.awardUuid)) return false
        return matchRemark(item.remark)
    }

    // Selections are kept as "^"-joined strings
    private fun selectedSalaryUuids(): List<String> {
        return salaryUuids.split("^").filter { it != "" }
    }

    private fun selectedAwardUuids(): List<String> {
        return awardUuids.split("^").filter { it != "" }
    }

    private fun selectedPieceProducts(): List<String> {
        return pieceProducts.split("^").filter { it != "" }
    }

    /**
     * Blank or whitespace keywords match everything; otherwise the trimmed keyword is matched
     * case-insensitively anywhere in the remark.
     */
    private fun matchRemark(remark: String): Boolean {
        val keyword = remarkKeyword.trim()
        if (keyword == "") return true
        return remark.contains(keyword, true)
    }

    /**
     * Mutates the records in place through apply. Time records with an end get baseSalaryTime as
     * end minus begin, minus rest time. A salary uuid missing from salarys gives "" info and price
     * 0f, which leads dynamic rows to show their placeholder text.
     */
    private fun makeWorkDetail(beforeDetailList: List<TimeworkData>): List<TimeworkData> {
        val priceMap = salarys.associateBy({ it.uuid }, { it.fetchRealHourSalary(salarys) })
        val infoMap = salarys.associateBy({ it.uuid }, { it.toSelect().label })
        val list = beforeDetailList.map {
            if (it.mode == "time" && it.endTime != "") {
                it.baseSalaryTime = MyDataTool.minusTime(MyDataTool.minusTime(it.endTime, it.beginTime, true), it.restTime, false)
            }
            it.apply {
                baseSalaryInfo = infoMap[it.salaryUuid] ?: ""
                baseSalaryPrice = priceMap[it.salaryUuid] ?: 0f
                overSalaryInfo = infoMap[it.overSalaryUuid] ?: ""
                overSalaryPrice = priceMap[it.overSalaryUuid] ?: 0f
            }
        }
        return list.sortedWith(
            compareByDescending<TimeworkData> { it.day }
                .thenByDescending { it.gmtCreate }
        )
    }

    /**
     * The name comes from the current award definition; if that award is gone, the stored
     * awardName is kept, or name when awardName is empty.
     */
    private fun makeAwardDetail(beforeDetailList: List<TimeworkAwardData>): List<TimeworkAwardData> {
        val list = beforeDetailList.map { item ->
            val award = awards.firstOrNull { it.uuid == item.awardUuid }
            item.apply {
                awardName = award?.name ?: (if (awardName != "") awardName else name)
            }
        }
        return list.sortedWith(
            compareByDescending<TimeworkAwardData> { it.day }
                .thenByDescending { it.gmtCreate }
        )
    }

    companion object {
        /**
         * associateWith keeps this order, so rangeModeCounts lists modes in this sequence.
         */
        val WORK_MODES = listOf("hour", "time", "day", "work", "piece", "dynamic")
    }
}
