/*
 * Builds the custom home statistics from raw records. For each salary item uuid it sums the worked
 * time and the money earned, and for each award item uuid it sums the values of award-type
 * records, then returns the three maps in CustomStatMaps. An hour-mode record can add a base part,
 * skipped when onlyOver is set, and an overtime part under overSalaryUuid. A time-mode record
 * counts only once its endTime is set. Other modes are ignored. Totals stay as strings, are
 * accumulated through MyDataTool, and keep the order in which each uuid was first seen.
 */
package cn.eldalio.worktime.module.timework.dto

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.util.MyDataTool

object TimeworkCustomStatAggregator {
    fun aggregate(
        salarys: List<TimeworkSalary>,
        workDatas: List<TimeworkData>,
        awardDatas: List<TimeworkAwardData>,
    ): CustomStatMaps {
        // 按工资项uuid建立索引
        val salaryMap = salarys.associateBy { it.uuid }
        val timeMaps = LinkedHashMap<String, String>()
        val salaryMaps = LinkedHashMap<String, String>()
        workDatas.forEach { work ->
            if (work.mode == "hour") {
                if (!work.onlyOver) {
                    // The rate comes from the salary item, which is given the full list. An
                    // unknown uuid uses 0f as the rate, but its time is still added.
                    val baseSalary = salaryMap[work.salaryUuid]?.fetchRealHourSalary(salarys) ?: 0f
                    val baseMoney = work.fetchBaseMoney(baseSalary)
                    addTime(timeMaps, work.salaryUuid, work.fetchBaseHour())
                    addMoney(salaryMaps, work.salaryUuid, baseMoney)
                }
                // Checked independently of onlyOver, so one record can add to both the base and
                // the overtime uuid. If those uuids are equal, both parts accumulate in one entry.
                if (work.overTime) {
                    val overSalary = salaryMap[work.overSalaryUuid]?.fetchRealHourSalary(salarys) ?: 0f
                    val overMoney = work.fetchOverMoney(overSalary)
                    addTime(timeMaps, work.overSalaryUuid, work.fetchOverHour())
                    addMoney(salaryMaps, work.overSalaryUuid, overMoney)
                }
            } else if (work.mode == "time" && work.endTime != "") {
                val salaryUuid = work.salaryUuid
                val salaryValue = salaryMap[salaryUuid]?.fetchRealHourSalary(salarys) ?: 0f
                val money = work.fetchBaseMoney(salaryValue)
                addTime(timeMaps, salaryUuid, work.fetchBaseHour())
                addMoney(salaryMaps, salaryUuid, money)
            }
        }
        val awardMaps = LinkedHashMap<String, String>()
        awardDatas.forEach { awardData ->
            if (awardData.awardType == "award") {
                addMoney(awardMaps, awardData.awardUuid, awardData.awardValue)
            }
        }
        return CustomStatMaps(timeMaps, salaryMaps, awardMaps)
    }

    // 累加工时
    private fun addTime(map: MutableMap<String, String>, uuid: String, value: String) {
        // A blank uuid or time adds nothing. An entry's first addition starts from "00:00".
        if (uuid.isBlank() || value.isBlank()) {
            return
        }
        val currentValue = map[uuid] ?: "00:00"
        map[uuid] = MyDataTool.plusTime(currentValue, value)
    }

    // 累加金额
    private fun addMoney(map: MutableMap<String, String>, uuid: String, value: String) {
        // Unlike addTime, a blank value is still passed to plusPriceWithString; only a blank uuid
        // is skipped. An entry's first addition starts from "0".
        if (uuid.isBlank()) {
            return
        }
        val currentValue = map[uuid] ?: "0"
        map[uuid] = MyDataTool.plusPriceWithString(currentValue, value)
    }
}
