/*
 * Builds the per-day calendar cells and the month statistics for a date range by walking each day
 * from beginDay to endDay and folding that day's work and award records into display data and
 * running totals. Each work record is priced by its mode, using a comprehensive allocation when
 * one exists for its uuid and otherwise its own salary price from salaryMap. Money is split into
 * settled and unsettled totals, and the day sets collect which days had normal, overtime, piece or
 * any work. After the loop, base and overtime salary totals are computed over every work record,
 * and the finished maps and stats are assigned back to the view model in one step.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkCustomStatAggregator
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.MyStringTool
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.timeToFloat

/**
 * The caller supplies the mutable day sets, temp maps and monthStatResult, and this function adds
 * to them instead of clearing them, so anything already in them stays in the final counts and
 * maps.
 */
internal suspend fun TimeworkMasterViewModel.reloadDataRange(
    salaryInfoMap: Map<String, String>,
    beginDay: String,
    endDay: String,
    monthStatResult: TimeworkStatData,
    normalDays: MutableSet<String>,
    overDays: MutableSet<String>,
    totalDays: MutableSet<String>,
    pieceDays: MutableSet<String>,
    tempWorkMap: MutableMap<String, List<TimeworkData>>,
    tempAwardMap: MutableMap<String, List<TimeworkAwardData>>,
    salaryMap: Map<String, Float>,
    overSalarySet: Set<String>
) {
    // Allocation entries are keyed as "<uuid>:base" or "<uuid>:over"; where a key is missing, the
    // record is priced from salaryMap as a fallback.
    val comprehensiveAllocations = buildComprehensiveAllocation(appConfig.comprehensiveSalaryConfig, workDatas, salarys, salaryInfoMap)
    // Grouping covers all of workDatas, but only days inside the range are visited below, so
    // records outside the range never reach the shown or temp maps while still counting in the
    // salary totals after the loop.
    val groupedWorks = workDatas.groupBy { it.day }
    val groupedAwards = awardDatas.groupBy { it.day }
    val tempShownMap = LinkedHashMap<String, TimeworkShownData>()
    var currentDay = beginDay
    // Days are compared as strings, so the day format must sort the same way as dates; if beginDay
    // is after endDay, the loop never runs and the published maps come out empty.
    while (currentDay <= endDay) {
        // Every day gets a fresh cell carrying the current appConfig display settings, including
        // days with no records.
        val dayData = TimeworkShownData().apply {
            hourBg = color(appConfig.hourBg)
            moneyBg = color(appConfig.moneyBg)
            restBg = color(appConfig.restBg)
            showHour = appConfig.showHour
            showMoney = appConfig.showMoney
            showDate = appConfig.showDateTag
            leaveBg = color(appConfig.leaveBg)
            hourSize = appConfig.hourSize
            moneySize = appConfig.moneySize
            cellStyle = appConfig.normalizedCellStyle()
            cellGapOff = appConfig.cellGapOff
            boldMetrics = appConfig.boldMetrics
        }
        // These two counters cover both work and award records and decide the settleState after
        // both loops.
        var totalRecordCount = 0
        var settledRecordCount = 0

        groupedWorks[currentDay].orEmpty().forEach { workData ->
            totalRecordCount += 1
            if (workData.isSettled) {
                settledRecordCount += 1
            }
            when {
                // Hour mode splits a record into a base part, skipped when onlyOver is set, and an
                // overtime part when overTime is set; a record can add to both, and totalDays
                // stays a set, so the day is counted once.
                workData.mode == "hour" -> {
                    val totalTime = workData.fetchTotalHour()
                    dayData.hour = MyDataTool.plusTime(dayData.hour, totalTime)
                    if (!workData.onlyOver) {
                        // For a record whose uuid is "a1", the base key is "a1:base" and the
                        // overtime key below is "a1:over".
                        val allocationKey = "${workData.uuid}:base"
                        val allocationMoney = comprehensiveAllocations[allocationKey]?.totalMoney
                            ?: workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                        workData.baseSalaryInfo = comprehensiveAllocations[allocationKey]?.salaryInfo
                            ?: (salaryInfoMap[workData.salaryUuid] ?: "")
                        // The stored price always comes from salaryMap, even when the money figure
                        // came from the comprehensive allocation.
                        workData.baseSalaryPrice = salaryMap[workData.salaryUuid] ?: 0f
                        dayData.money = MyDataTool.plusPriceWithString(dayData.money, allocationMoney)
                        monthStatResult.baseHour = MyDataTool.plusTime(monthStatResult.baseHour, workData.fetchBaseHour())
                        if (workData.isSettled) {
                            monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, allocationMoney)
                        } else {
                            monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, allocationMoney)
                        }
                        normalDays += workData.day
                        totalDays += workData.day
                    }
                    if (workData.overTime) {
                        val allocationKey = "${workData.uuid}:over"
                        val overMoney = comprehensiveAllocations[allocationKey]?.totalMoney
                            ?: workData.fetchOverMoney(salaryMap[workData.overSalaryUuid] ?: 0f)
                        workData.overSalaryInfo = comprehensiveAllocations[allocationKey]?.salaryInfo
                            ?: (salaryInfoMap[workData.overSalaryUuid] ?: "")
                        workData.overSalaryPrice = salaryMap[workData.overSalaryUuid] ?: 0f
                        dayData.money = MyDataTool.plusPriceWithString(dayData.money, overMoney)
                        monthStatResult.overHour = MyDataTool.plusTime(monthStatResult.overHour, workData.fetchOverHour())
                        if (workData.isSettled) {
                            monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, overMoney)
                        } else {
                            monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, overMoney)
                        }
                        overDays += workData.day
                        totalDays += workData.day
                    }
                }
            }
            // Time records count only once endTime is set; an unfinished entry adds no hours or
            // money.
            if (workData.mode == "time" && workData.endTime != "") {
                val allocationKey = "${workData.uuid}:base"
                val allocationMoney = comprehensiveAllocations[allocationKey]?.totalMoney
                    ?: workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                val totalTime = workData.fetchBaseHour()
                dayData.hour = MyDataTool.plusTime(dayData.hour, totalTime)
                workData.baseSalaryInfo = comprehensiveAllocations[allocationKey]?.salaryInfo
                    ?: (salaryInfoMap[workData.salaryUuid] ?: "")
                workData.baseSalaryPrice = salaryMap[workData.salaryUuid] ?: 0f
                dayData.money = MyDataTool.plusPriceWithString(dayData.money, allocationMoney)
                // A time record whose rate is in overSalarySet adds its hours to overtime and
                // marks an over day, but its money is still computed with fetchBaseMoney on its
                // own salaryUuid.
                if (workData.salaryUuid in overSalarySet) {
                    monthStatResult.overHour = MyDataTool.plusTime(monthStatResult.overHour, workData.fetchBaseHour())
                    overDays += workData.day
                } else {
                    monthStatResult.baseHour = MyDataTool.plusTime(monthStatResult.baseHour, workData.fetchBaseHour())
                    normalDays += workData.day
                }
                if (workData.isSettled) {
                    monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, allocationMoney)
                } else {
                    monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, allocationMoney)
                }
                totalDays += workData.day
            }
            // Day mode puts its fixed amount into dayMoney instead of money, and each record
            // raises dayCount by exactly one, so two day records on the same date give a count of
            // 2.
            if (workData.mode == "day") {
                dayData.dayMoney = MyDataTool.plusPriceWithString(dayData.dayMoney, workData.amount)
                val totalTime = workData.fetchTotalHour()
                dayData.hour = MyDataTool.plusTime(dayData.hour, totalTime)
                monthStatResult.dayCount = MyDataTool.plusNum(monthStatResult.dayCount, "1").toString()
                monthStatResult.dayMoney = MyDataTool.plusPriceWithString(monthStatResult.dayMoney, workData.amount)
                monthStatResult.dayHour = MyDataTool.plusTime(monthStatResult.dayHour, workData.fetchBaseHour())
                if (workData.isSettled) {
                    monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, workData.amount)
                } else {
                    monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, workData.amount)
                }
                normalDays += workData.day
                totalDays += workData.day
            }
            // Work-mode money is added only when fetchWorkMoney returns a non-empty string, but
            // the count is added either way, so a record with no price still raises workCount.
            if (workData.mode == "work") {
                val workMoney = workData.fetchWorkMoney()
                if (workMoney != "") {
                    dayData.money = MyDataTool.plusPriceWithString(dayData.money, workMoney)
                    monthStatResult.workMoney = MyDataTool.plusPriceWithString(monthStatResult.workMoney, workMoney)
                    if (workData.isSettled) {
                        monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, workMoney)
                    } else {
                        monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, workMoney)
                    }
                }
                // The running counts go through toFixed with 2 decimals after each addition, so
                // the month and day counts stay formatted to two places.
                monthStatResult.workCount = MyDataTool.toFixed(
                    MyDataTool.plusPrice(monthStatResult.workCount, workData.fetchWorkCount().toString()),
                    2
                )
                dayData.workCount = MyDataTool.toFixed(
                    MyDataTool.plusPrice(dayData.workCount, workData.fetchWorkCount().toString()),
                    2
                )
                totalDays += workData.day
            }
            // This check and the dynamic check below are separate ifs, not branches of the when
            // above, so every check that matches a record adds to the totals.
            if (workData.isPieceMode()) {
                // The fee title and unit name are written onto the record for display; with no
                // matching fee, the title is empty and the unit falls back to a default label.
                val fee = fees.firstOrNull { it.uuid == workData.feeUuid }
                workData.feeInfo = fee?.selectTitle() ?: ""
                workData.feeUnitName = fee?.unitName() ?: "件"
                val pieceMoney = workData.fetchPieceMoney()
                if (pieceMoney != "") {
                    dayData.money = MyDataTool.plusPriceWithString(dayData.money, pieceMoney)
                    monthStatResult.pieceMoney = MyDataTool.plusPriceWithString(monthStatResult.pieceMoney, pieceMoney)
                    if (workData.isSettled) {
                        monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, pieceMoney)
                    } else {
                        monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, pieceMoney)
                    }
                }
                monthStatResult.pieceCount = MyDataTool.toFixed(
                    MyDataTool.plusPrice(monthStatResult.pieceCount, workData.fetchWorkCount().toString()),
                    2
                )
                dayData.pieceCount = MyDataTool.toFixed(
                    MyDataTool.plusPrice(dayData.pieceCount, workData.fetchWorkCount().toString()),
                    2
                )
                totalDays += workData.day
                pieceDays += workData.day
            }
            // Dynamic records always use their own salary prices and never the comprehensive
            // allocation.
            if (workData.isDynamicMode()) {
                if (!workData.onlyOver) {
                    val baseMoney = workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                    workData.baseSalaryInfo = salaryInfoMap[workData.salaryUuid] ?: ""
                    workData.baseSalaryPrice = salaryMap[workData.salaryUuid] ?: 0f
                    dayData.money = MyDataTool.plusPriceWithString(dayData.money, baseMoney)
                    monthStatResult.baseHour = MyDataTool.plusTime(monthStatResult.baseHour, workData.fetchBaseHour())
                    if (workData.isSettled) {
                        monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, baseMoney)
                    } else {
                        monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, baseMoney)
                    }
                    normalDays += workData.day
                }
                val overHour = workData.fetchOverHour()
                // Overtime is taken only when the hour value converts to more than zero, so a zero
                // or empty overtime adds no money and marks no over day.
                if (timeToFloat(overHour, 1) > 0f) {
                    val overMoney = workData.fetchOverMoney(salaryMap[workData.overSalaryUuid] ?: 0f)
                    workData.overSalaryInfo = salaryInfoMap[workData.overSalaryUuid] ?: ""
                    workData.overSalaryPrice = salaryMap[workData.overSalaryUuid] ?: 0f
                    dayData.money = MyDataTool.plusPriceWithString(dayData.money, overMoney)
                    monthStatResult.overHour = MyDataTool.plusTime(monthStatResult.overHour, overHour)
                    if (workData.isSettled) {
                        monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, overMoney)
                    } else {
                        monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, overMoney)
                    }
                    overDays += workData.day
                }
                val totalTime = workData.fetchTotalHour()
                dayData.hour = MyDataTool.plusTime(dayData.hour, totalTime)
                totalDays += workData.day
            }
            if (workData.mode == "leave") {
                // Leave and rest only set flags on the cell; they add no hours, money or days.
                dayData.leave = true
            }
            if (workData.mode == "rest") {
                dayData.rest = true
            }
            if (MyStringTool.isNotBlank(workData.remark)) {
                dayData.hasRemark = true
            }
            // The list for the day is copied and extended for each record, which keeps the order
            // of groupedWorks for that day.
            tempWorkMap[currentDay] = tempWorkMap[currentDay].orEmpty().toMutableList().apply { add(workData) }
        }

        groupedAwards[currentDay].orEmpty().forEach { awardData ->
            // Records without a uuid are removed from storage but still counted for this day
            if (awardData.uuid.isEmpty()) {
                timeworkService.awardDataDao.delete(awardData)
            }
            totalRecordCount += 1
            if (awardData.isSettled) {
                settledRecordCount += 1
            }
            // The display name is resolved against the current awards list, and it is empty when
            // no award matches awardUuid.
            awardData.awardName = awards.firstOrNull { it.uuid == awardData.awardUuid }?.name ?: ""
            if (awardData.awardType == "award") {
                monthStatResult.awardMoney = MyDataTool.plusPriceWithString(monthStatResult.awardMoney, awardData.awardValue)
                if (awardData.isSettled) {
                    monthStatResult.settledMoney = MyDataTool.plusPriceWithString(monthStatResult.settledMoney, awardData.awardValue)
                } else {
                    monthStatResult.unSettledMoney = MyDataTool.plusPriceWithString(monthStatResult.unSettledMoney, awardData.awardValue)
                }
                dayData.awardValue = MyDataTool.plusPriceWithString(dayData.awardValue, awardData.awardValue)
            } else {
                monthStatResult.fineMoney = MyDataTool.plusPriceWithString(monthStatResult.fineMoney, awardData.awardValue)
                if (awardData.isSettled) {
                    monthStatResult.settledMoney = MyDataTool.minusPriceWithString(monthStatResult.settledMoney, awardData.awardValue)
                } else {
                    monthStatResult.unSettledMoney = MyDataTool.minusPriceWithString(monthStatResult.unSettledMoney, awardData.awardValue)
                }
                dayData.fineValue = MyDataTool.plusPriceWithString(dayData.fineValue, awardData.awardValue)
            }
            tempAwardMap[currentDay] = tempAwardMap[currentDay].orEmpty().toMutableList().apply { add(awardData) }
            if (MyStringTool.isNotBlank(awardData.remark)) {
                dayData.hasRemark = true
            }
        }

        dayData.settleState = when {
            // With 3 records on a day and 2 settled, the state is "partial"; with none settled, or
            // no records at all, it is "none".
            totalRecordCount == 0 || settledRecordCount == 0 -> "none"
            settledRecordCount == totalRecordCount -> "full"
            else -> "partial"
        }

        tempShownMap[currentDay] = dayData
        // Days are stored in visiting order, and the LinkedHashMap keeps that order when the cells
        // are read back.
        currentDay = MyDateTool.nextDay(currentDay)
    }

    // When allocations exist, only comprehensiveWorkSalary is set, as the sum of every allocation
    // total, and baseSalary and overSalary keep whatever values monthStatResult already held.
    if (comprehensiveAllocations.isNotEmpty()) {
        var totalWork = "0"
        comprehensiveAllocations.values.forEach { allocation ->
            totalWork = MyDataTool.plusPriceWithString(totalWork, allocation.totalMoney)
        }
        monthStatResult.comprehensiveWorkSalary = totalWork
    } else {
        // The base total runs over all workDatas, not just the range, and a record matches at most
        // one branch of this when.
        var baseTotal = "0"
        workDatas.forEach { workData ->
            when {
                workData.mode == "hour" && !workData.onlyOver ->
                    baseTotal = MyDataTool.plusPriceWithString(
                        baseTotal,
                        workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                    )

                // Time records priced in overSalarySet are left out here and counted in the
                // overtime total below instead.
                workData.mode == "time" &&
                    workData.endTime != "" &&
                    workData.salaryUuid !in overSalarySet ->
                    baseTotal = MyDataTool.plusPriceWithString(
                        baseTotal,
                        workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                    )

                workData.isDynamicMode() && !workData.onlyOver ->
                    baseTotal = MyDataTool.plusPriceWithString(
                        baseTotal,
                        workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                    )
            }
        }
        monthStatResult.baseSalary = baseTotal

        var overTotal = "0"
        workDatas.forEach { workData ->
            when {
                workData.mode == "hour" && workData.overTime ->
                    overTotal = MyDataTool.plusPriceWithString(
                        overTotal,
                        workData.fetchOverMoney(salaryMap[workData.overSalaryUuid] ?: 0f)
                    )

                workData.mode == "time" &&
                    workData.endTime != "" &&
                    workData.salaryUuid in overSalarySet ->
                    overTotal = MyDataTool.plusPriceWithString(
                        overTotal,
                        workData.fetchBaseMoney(salaryMap[workData.salaryUuid] ?: 0f)
                    )

                // Dynamic records add fetchOverMoney here whatever their overtime hours, unlike
                // the day loop, which skipped them when overtime was zero.
                workData.isDynamicMode() ->
                    overTotal = MyDataTool.plusPriceWithString(
                        overTotal,
                        workData.fetchOverMoney(salaryMap[workData.overSalaryUuid] ?: 0f)
                    )
            }
        }
        monthStatResult.overSalary = overTotal
    }

    // These are counts of distinct days, taken from the sets after both loops have finished.
    monthStatResult.normalDay = normalDays.size
    monthStatResult.overDay = overDays.size
    monthStatResult.totalDay = totalDays.size
    monthStatResult.pieceDay = pieceDays.size

    // The view-model properties are replaced only after every day has been built, so they go from
    // the old results straight to the complete new ones.
    shownDataMap = tempShownMap
    workDataMap = tempWorkMap
    awardDataMap = tempAwardMap
    monthStatModel = monthStatResult
    // Custom stats are built from the full salary, work and award lists, not limited to the range
    // shown.
    customStatMaps = TimeworkCustomStatAggregator.aggregate(salarys, workDatas, awardDatas)
}
