/*
 * Loads one project's work, award and shift records for a day range into the view model. It then
 * rebuilds the work and award details from them and trims modules to the range.
 */
package cn.eldalio.worktime.module.timework.vm

/**
 * 按日期区间读库并组装各类列表与汇总，区间非法时清空并结束。
 */
internal suspend fun TimeworkDetailDataViewModel.loadPeriodData(beginDay: String, endDay: String) {
    // Days compare as strings. An inverted range empties every list, then still refilters and
    // prunes.
    if (beginDay > endDay) {
        toast("结束日期不能小于开始日期")
        allWorkHourList = listOf()
        allWorkDayList = listOf()
        allWorkTimeList = listOf()
        allWorkRecordList = listOf()
        allPieceList = listOf()
        allAwardList = listOf()
        applyFilters()
        pruneModulesToRange()
        return
    }
    workDatas = timeworkService.dataDao.listByPeriod(currentProjectId, beginDay, endDay)
    awardDatas = timeworkService.awardDataDao.listByPeriod(currentProjectId, beginDay, endDay)
    shiftList = timeworkService.listShiftByPeriod(currentProjectId, beginDay, endDay).sortedBy { it.day }
    // Reads the workDatas just set above, so they must be set first.
    makeWorkDetail(workDatas)
    makeAwardDetail(awardDatas)
    pruneModulesToRange()
}
