/*
 * Computes the statistics page for one attendance period. reload loads the config, salaries,
 * awards and product fees, and derives the period range from currentDate and the stat day. It then
 * calls justLoadData, which reads that period's work and award records and annotates them with
 * prices and fee labels. justLoadData then builds the comprehensive allocation and recomputes the
 * totals, daily graph, pie charts and the shift, piece, award and settlement summaries in that
 * order. reloadData and changeCurrentPeriod rerun only justLoadData, so they reuse the salaries,
 * awards, fees and config from the last reload.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.dto.TimeworkAwardSummaryItem
import cn.eldalio.worktime.module.timework.dto.TimeworkPieceProcessStat
import cn.eldalio.worktime.module.timework.dto.TimeworkPieceStatItem
import cn.eldalio.worktime.module.timework.dto.TimeworkSettleDetailItem
import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData
import cn.eldalio.worktime.module.timework.dto.TimeworkShiftStatItem
import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.ui.graph.model.LineGraphData
import cn.eldalio.worktime.ui.graph.model.LineGraphItem
import cn.eldalio.worktime.ui.graph.model.PieGraphItem
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.TimeworkPeriodTool
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.timeToFloat
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * 统计页：一个考勤周期的合计、每日收入走势、按薪水/产品/补扣/排班的分项与结算情况
 */
@HiltViewModel
class TimeworkStatViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService
) : BaseViewModel() {
    override fun getRepository(): BaseRepository = baseRepository

    /**
     * Supplies the stat day, the month-naming mode and the comprehensive salary rules; it is
     * refreshed only by reload.
     */
    var appConfig by mutableStateOf(TimeworkAppConfigDTO())
    var currentDate by mutableStateOf(Date())
    var rangeDate by mutableStateOf(RangeDate())
    var salarys by mutableStateOf<List<TimeworkSalary>>(listOf())
    var awards by mutableStateOf<List<TimeworkAward>>(listOf())
    var fees by mutableStateOf<List<TimeworkProductFee>>(listOf())
    var workDatas by mutableStateOf<List<TimeworkData>>(listOf())
    var awardDatas by mutableStateOf<List<TimeworkAwardData>>(listOf())

    var statData by mutableStateOf(TimeworkStatData())
    var lineGraphData by mutableStateOf(LineGraphData())
    var pieDataList by mutableStateOf<List<PieGraphItem>>(listOf())
    var salaryTimePieDataList by mutableStateOf<List<PieGraphItem>>(listOf())
    var shiftStats by mutableStateOf<List<TimeworkShiftStatItem>>(listOf())
    var pieceStats by mutableStateOf<List<TimeworkPieceStatItem>>(listOf())
    var pieceProcessStats by mutableStateOf<List<TimeworkPieceProcessStat>>(listOf())
    var awardSummary by mutableStateOf<List<TimeworkAwardSummaryItem>>(listOf())
    var fineSummary by mutableStateOf<List<TimeworkAwardSummaryItem>>(listOf())
    var settleSummary by mutableStateOf<List<TimeworkSettleSummaryData>>(listOf())
    // 综合计薪开启时计时与时间记录的分摊金额，与首页同一算法
    private var comprehensiveAllocations = mapOf<String, ComprehensiveAllocation>()

    // 月份选择器显示的月份：previous 模式以周期结束月命名，current 模式以开始月命名
    val currentDateStr: String
        get() = if (appConfig.normalizedStatMonthMode() == "current") rangeDate.beginDate.ifEmpty { dateStr(currentDate) }
        else rangeDate.endDate.ifEmpty { dateStr(currentDate) }

    /**
     * In current mode the picker's month starts on the configured stat day; otherwise it starts on
     * day 1.
     */
    val monthPickerBeginDay: String
        get() = if (appConfig.normalizedStatMonthMode() == "current") appConfig.normalizedStatDay() else "1"

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            appConfig = timeworkService.getAppConfig()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            // The range must be set before justLoadData, because both record queries read
            // beginDate and endDate from it.
            rangeDate = TimeworkPeriodTool.getPeriodRange(currentDate, appConfig.normalizedStatDay())
            justLoadData()
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        // Rereads only the period's records and recomputes; salaries, awards, fees and appConfig
        // keep their values from the last reload.
        viewModelScope.launch { justLoadData() }
    }

    /** 切换到 date 所在的考勤周期并重新统计 */
    fun changeCurrentPeriod(date: Date) {
        currentDate = date
        // Uses the stat day of the last loaded appConfig, so the new range follows the same period
        // rule as reload.
        rangeDate = TimeworkPeriodTool.getPeriodRange(date, appConfig.normalizedStatDay())
        reloadData()
    }

    fun toggleSettle(item: TimeworkSettleDetailItem) {
        // The action receives this view model, so it can reach its state and methods.
        viewModelScope.launch { ToggleSettleDetailAction(item, this@TimeworkStatViewModel).run() }
    }

    /** 只重读本周期的记录并重算各项统计 */
    suspend fun justLoadData() {
        oldSid = baseRepository.sid
        workDatas = timeworkService.dataDao.listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
        awardDatas = timeworkService.awardDataDao.listByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
        // Maps each salary uuid to its real hourly price, resolved against the whole salary list;
        // a record whose salary is missing gets 0f below.
        val priceMap = salarys.associateBy({ it.uuid }, { it.fetchRealHourSalary(salarys) })
        workDatas.forEach {
            it.baseSalaryPrice = priceMap[it.salaryUuid] ?: 0f
            it.overSalaryPrice = priceMap[it.overSalaryUuid] ?: 0f
            // A record with no matching fee gets empty fee info and the unit 件.
            val fee = fees.firstOrNull { fee -> fee.uuid == it.feeUuid }
            it.feeInfo = fee?.selectTitle() ?: ""
            it.feeUnitName = fee?.unitName() ?: "件"
        }
        // Built after the prices are set and before any statistics, because baseMoney and
        // overMoney read this map.
        comprehensiveAllocations = buildComprehensiveAllocation(appConfig.comprehensiveSalaryConfig, workDatas, salarys, emptyMap())
        // The name comes from the current award definition; when that award no longer exists, the
        // record's own name is kept.
        awardDatas.forEach { item -> item.awardName = awards.firstOrNull { it.uuid == item.awardUuid }?.name ?: item.name }
        // Every step from here reads the annotated workDatas and awardDatas and the allocation
        // map, so none of them may run before the lines above.
        statData = makeStatData()
        monthGraphData()
        pieceStats()
        awardStats()
        settleStats()
    }

    /**
     * When comprehensive pay applies, the allocated amount replaces the record's own base
     * calculation; otherwise the record's base price is used.
     */
    private fun baseMoney(item: TimeworkData): String =
        comprehensiveAllocations["${item.uuid}:base"]?.totalMoney ?: item.fetchBaseMoney(item.baseSalaryPrice)

    private fun overMoney(item: TimeworkData): String =
        comprehensiveAllocations["${item.uuid}:over"]?.totalMoney ?: item.fetchOverMoney(item.overSalaryPrice)

    /**
     * The single per-record amount used by the totals, the graph and the settlement groups. For
     * hour and dynamic records it is base plus over. Base counts as "0" when onlyOver is set, and
     * over counts only for overTime or dynamic records. Example: an hour record with overTime
     * false gives base + "0".
     */
    internal fun workMoney(item: TimeworkData): String = when {
        item.mode == "hour" || item.isDynamicMode() -> MyDataTool.plusPriceWithString(
            if (item.onlyOver) "0" else baseMoney(item),
            if (item.overTime || item.isDynamicMode()) overMoney(item) else "0"
        )
        // A time record with no end time has no amount yet and yields an empty string.
        item.mode == "time" -> if (item.endTime != "") baseMoney(item) else ""
        item.mode == "day" -> item.amount
        // work is tested before isPieceMode, and any other mode yields an empty string.
        item.mode == "work" || item.isPieceMode() -> item.fetchWorkMoney()
        else -> ""
    }

    private fun makeStatData(): TimeworkStatData {
        val stat = TimeworkStatData()
        // The day sets count distinct days, so two records on one day add 1 to the day count, not
        // 2.
        val normalDays = mutableSetOf<String>()
        val overDays = mutableSetOf<String>()
        val totalDays = mutableSetOf<String>()
        val pieceDays = mutableSetOf<String>()
        // Used to file finished time records under overtime when their salary is an over salary.
        val overSalarySet = salarys.filter { it.type == "over" }.map { it.uuid }.toSet()
        workDatas.forEach { w ->
            when {
                w.mode == "hour" || w.isDynamicMode() -> {
                    // onlyOver hour records add no base hours and do not mark the day as a normal
                    // day.
                    if (!w.onlyOver) {
                        stat.baseHour = MyDataTool.plusTime(stat.baseHour, w.fetchBaseHour())
                        stat.baseSalary = MyDataTool.plusPriceWithString(stat.baseSalary, baseMoney(w))
                        normalDays += w.day
                    }
                    // Overtime is added only when the over hours parse above zero, which covers
                    // dynamic records as well.
                    if (timeToFloat(w.fetchOverHour(), 2) > 0f) {
                        stat.overHour = MyDataTool.plusTime(stat.overHour, w.fetchOverHour())
                        stat.overSalary = MyDataTool.plusPriceWithString(stat.overSalary, overMoney(w))
                        overDays += w.day
                    }
                }
                // Time records without an end time add nothing to the hour totals, yet they still
                // count toward totalDays below.
                w.mode == "time" && w.endTime != "" -> {
                    // Time records paid at an overtime salary count as overtime.
                    if (w.salaryUuid in overSalarySet) {
                        stat.overHour = MyDataTool.plusTime(stat.overHour, w.fetchBaseHour())
                        stat.overSalary = MyDataTool.plusPriceWithString(stat.overSalary, baseMoney(w))
                        overDays += w.day
                    } else {
                        stat.baseHour = MyDataTool.plusTime(stat.baseHour, w.fetchBaseHour())
                        stat.baseSalary = MyDataTool.plusPriceWithString(stat.baseSalary, baseMoney(w))
                        normalDays += w.day
                    }
                }
                w.mode == "day" -> {
                    // dayCount is kept as a string and increased by one for each day-mode record.
                    stat.dayCount = MyDataTool.plusNum(stat.dayCount, "1").toString()
                    stat.dayMoney = MyDataTool.plusPriceWithString(stat.dayMoney, w.amount)
                    stat.dayHour = MyDataTool.plusTime(stat.dayHour, w.fetchBaseHour())
                    normalDays += w.day
                }
                w.mode == "work" -> {
                    // The running count is rounded to two decimals after each addition.
                    stat.workCount = MyDataTool.toFixed(MyDataTool.plusPrice(stat.workCount, w.fetchWorkCount().toString()), 2)
                    stat.workMoney = MyDataTool.plusPriceWithString(stat.workMoney, w.fetchWorkMoney())
                }
                // A record whose mode is work is never counted here, because the branch above
                // matches it first.
                w.isPieceMode() -> {
                    stat.pieceCount = MyDataTool.toFixed(MyDataTool.plusPrice(stat.pieceCount, w.fetchWorkCount().toString()), 2)
                    stat.pieceMoney = MyDataTool.plusPriceWithString(stat.pieceMoney, w.fetchPieceMoney())
                    pieceDays += w.day
                }
            }
            // totalDays counts every mode except leave and rest.
            if (w.mode != "leave" && w.mode != "rest") totalDays += w.day
            val money = workMoney(w)
            // Each record's workMoney goes to either the settled or the unsettled sum, never to
            // both.
            if (w.isSettled) {
                stat.settledMoney = MyDataTool.plusPriceWithString(stat.settledMoney, money)
            } else {
                stat.unSettledMoney = MyDataTool.plusPriceWithString(stat.unSettledMoney, money)
            }
        }
        // Awards add to the settled or unsettled money, fines are taken off it.
        awardDatas.forEach { a ->
            if (a.awardType == "award") {
                // awardMoney and fineMoney add the raw awardValue, while the settled and unsettled
                // sums add realAwardValue.
                stat.awardMoney = MyDataTool.plusPriceWithString(stat.awardMoney, a.awardValue)
            } else {
                stat.fineMoney = MyDataTool.plusPriceWithString(stat.fineMoney, a.awardValue)
            }
            if (a.isSettled) {
                stat.settledMoney = MyDataTool.plusPriceWithString(stat.settledMoney, a.realAwardValue())
            } else {
                stat.unSettledMoney = MyDataTool.plusPriceWithString(stat.unSettledMoney, a.realAwardValue())
            }
        }
        // The day figures are taken from the set sizes only after all records have been seen.
        stat.normalDay = normalDays.size
        stat.overDay = overDays.size
        stat.totalDay = totalDays.size
        stat.pieceDay = pieceDays.size
        return stat
    }

    /** 每日收入走势、按薪水的金额与工时占比、排班天数 */
    private suspend fun monthGraphData() {
        val dayMoney = LinkedHashMap<String, String>()
        // The loop compares day strings with <=, which relies on a sortable date format. An
        // invalid range leaves the map empty, and records then add only their own days.
        var day = rangeDate.beginDate
        while (rangeDate.isValid() && day <= rangeDate.endDate) {
            dayMoney[day] = "0"
            day = MyDateTool.nextDay(day)
        }
        // Each day's value adds up workMoney and the award values; a day missing from the map
        // starts at "0".
        workDatas.forEach { dayMoney[it.day] = MyDataTool.plusPriceWithString(dayMoney[it.day] ?: "0", workMoney(it)) }
        awardDatas.forEach { dayMoney[it.day] = MyDataTool.plusPriceWithString(dayMoney[it.day] ?: "0", it.realAwardValue()) }
        // The first five characters of each day string are dropped for the label, and the amount
        // is rounded to two decimals.
        lineGraphData = LineGraphData(dayMoney.map { (k, v) -> LineGraphItem(k.substring(5), MyDataTool.getPriceWithFloat(v, 2)) })

        val moneyMap = LinkedHashMap<String, Float>()
        val timeMap = LinkedHashMap<String, Float>()
        // Adds money and hours per salary uuid into the two maps, which keep insertion order.
        fun add(uuid: String, hour: String, money: String) {
            moneyMap[uuid] = (moneyMap[uuid] ?: 0f) + MyDataTool.getPriceWithFloat(money, 2)
            timeMap[uuid] = (timeMap[uuid] ?: 0f) + timeToFloat(hour, 2)
        }
        workDatas.forEach { w ->
            if (w.mode == "hour" || w.isDynamicMode() || w.mode == "time" && w.endTime != "") {
                // Time records always add their base part, even when onlyOver is set; hour and
                // dynamic records add it only without onlyOver.
                if (!w.onlyOver || w.mode == "time") add(w.salaryUuid, w.fetchBaseHour(), baseMoney(w))
                // Overtime is bucketed under overSalaryUuid, so the same salary can collect both
                // base and overtime entries.
                if (timeToFloat(w.fetchOverHour(), 2) > 0f) add(w.overSalaryUuid, w.fetchOverHour(), overMoney(w))
            }
        }
        // The name map and the list holders are passed to the two callable objects. Each (uuid,
        // value) pair is then fed to them, and the lists they held are published to state
        // afterwards.
        val salaryNameMap = Ref.ObjectRef<Map<String, String>>()
        salaryNameMap.element = salarys.associateBy({ it.uuid }, { it.name })
        val tempPieDataList = Ref.ObjectRef<MutableList<PieGraphItem>>()
        tempPieDataList.element = mutableListOf()
        val tempSalaryTimePieDataList = Ref.ObjectRef<MutableList<PieGraphItem>>()
        tempSalaryTimePieDataList.element = mutableListOf()
        val pieLambda = MonthGraphDataPieLambda6(salaryNameMap, tempPieDataList)
        val timeLambda = MonthGraphDataSalaryTimePieLambda7(salaryNameMap, tempSalaryTimePieDataList)
        moneyMap.forEach { (k, v) -> pieLambda(k, v) }
        timeMap.forEach { (k, v) -> timeLambda(k, v) }
        pieDataList = tempPieDataList.element
        salaryTimePieDataList = tempSalaryTimePieDataList.element

        // Shifts are grouped by name; the colour comes from the first entry, and the count is the
        // number of distinct days.
        shiftStats = timeworkService.listShiftByPeriod(currentProjectId, rangeDate.beginDate, rangeDate.endDate)
            .groupBy { it.name }
            .map { (name, list) -> TimeworkShiftStatItem(name, list.first().color, list.map { it.day }.distinct().size) }
            .sortedWith(MonthGraphDataSortedByDescendingComparator())
    }

    /** 按产品（开启工序时再按工序）汇总计件数量与金额 */
    private fun pieceStats() {
        val pieces = workDatas.filter { it.isPieceMode() }
        val feeMap = fees.associateBy { it.uuid }
        // Records whose fee no longer exists are grouped under 产品已删除.
        pieceStats = pieces.groupBy { feeMap[it.feeUuid]?.productName ?: "产品已删除" }
            .map { (name, list) -> pieceStatItem(name, list) }
            .sortedWith(PieceStatsSortedByDescendingComparator1())
        // Only fees with isProcess true are broken down; the filter guarantees that the !! lookups
        // below find a fee.
        pieceProcessStats = pieces.filter { feeMap[it.feeUuid]?.isProcess == true }
            .groupBy { feeMap[it.feeUuid]!!.productName }
            .map { (product, list) ->
                TimeworkPieceProcessStat(
                    product,
                    list.groupBy { feeMap[it.feeUuid]!!.processName }
                        .map { (name, items) -> pieceStatItem(name, items) }
                        .sortedWith(PieceStatsLambda30SortedByDescendingComparator1())
                )
            }
            .sortedWith(PieceStatsSortedByDescendingComparator2())
    }

    /**
     * The count is summed as a Double and returned as a Float; each record's money is rounded to
     * two decimals before summing.
     */
    private fun pieceStatItem(name: String, list: List<TimeworkData>): TimeworkPieceStatItem = TimeworkPieceStatItem(
        name,
        list.sumOf { it.fetchWorkCount().toDouble() }.toFloat(),
        list.sumOf { MyDataTool.getPriceWithFloat(it.fetchPieceMoney(), 2).toDouble() }
    )

    private fun awardStats() {
        // The key pairs the award flag with the name, so an award and a fine with the same name
        // stay in separate rows.
        val summary = awardDatas.groupBy { (it.awardType == "award") to it.awardName }
            .map { (key, list) -> TimeworkAwardSummaryItem(key.second, key.first, list.sumOf { MyDataTool.getPriceWithFloat(it.awardValue, 2).toDouble() }) }
        awardSummary = summary.filter { it.award }.sortedWith(AwardSummarySortedByComparator1())
        fineSummary = summary.filter { !it.award }.sortedWith(AwardSummarySortedByComparator2())
    }

    /** 按记录类型分类的结算情况 */
    private fun settleStats() {
        // Leave and rest records are left out; each item is tagged with its mode, and awards are
        // tagged "award".
        val items = workDatas.filter { it.mode != "leave" && it.mode != "rest" }.map {
            TimeworkSettleDetailItem(it.uuid, it.day, it.fetchAliasName(), workMoney(it), it.isSettled, false) to it.mode
        } + awardDatas.map {
            TimeworkSettleDetailItem(it.uuid, it.day, it.awardName, it.realAwardValue(), it.isSettled, true) to "award"
        }
        // Records are grouped by their tag. Money is summed as strings starting from "0", and the
        // settled amounts sum only the items marked settled.
        settleSummary = items.groupBy({ it.second }, { it.first }).map { (key, list) ->
            val sorted = list.sortedBy { it.day }
            TimeworkSettleSummaryData(
                key = key,
                name = SETTLE_NAMES[key] ?: key,
                totalCount = list.size,
                settledCount = list.count { it.settled },
                totalMoney = list.fold("0") { sum, it -> MyDataTool.plusPriceWithString(sum, it.money) },
                settledMoney = list.filter { it.settled }.fold("0") { sum, it -> MyDataTool.plusPriceWithString(sum, it.money) },
                items = sorted,
            )
        }.sortedWith(
            StatDataThenByComparator(
                StatDataThenByDescendingComparator2(
                    StatDataThenByDescendingComparator1(StatDataCompareByDescendingComparator())
                )
            )
        )
    }

    companion object {
        /**
         * The keys are the record modes plus the "award" tag assigned in settleStats.
         */
        private val SETTLE_NAMES = mapOf(
            "hour" to "工时", "time" to "时间", "day" to "日结", "work" to "记工",
            "piece" to "计件", "dynamic" to "动态", "award" to "补扣"
        )
    }
}
