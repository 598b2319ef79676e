/*
 * Saves a new award for the focused day and current project and gives the same feedback as
 * makeAward2, but finishes with reloadData(true).
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.util.uuid

internal suspend fun TimeworkMasterViewModel.makeDefaultAward3(awardItem: TimeworkAwardData) {
    awardItem.uuid = uuid()
    awardItem.projectUuid = currentProjectId
    awardItem.day = this.focusDateStr
    timeworkService.awardDataDao.insert(awardItem)
    // Non-award types get a plain sound without money.
    if (awardItem.awardType == "award") {
        playSuccessFx("award", fetchAwardEarnMoney(awardItem.awardValue))
    } else {
        playSuccessSound()
    }
    // 刷新数据
    this.reloadData(true)
}
