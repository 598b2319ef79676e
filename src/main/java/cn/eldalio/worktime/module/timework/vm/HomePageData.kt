/*
 * Groups what a home page shows: string-keyed shown data, work record lists, award record lists
 * and a month statistics object.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData

/**
 * Every field is a var with an empty default, so HomePageData() is an empty starting state.
 */
data class HomePageData(
    var shownDataMap: Map<String, TimeworkShownData?> = mapOf(),
    var workDataMap: Map<String, List<TimeworkData>> = mapOf(),
    var awardDataMap: Map<String, List<TimeworkAwardData>> = mapOf(),
    var monthStatModel: TimeworkStatData = TimeworkStatData()
)
