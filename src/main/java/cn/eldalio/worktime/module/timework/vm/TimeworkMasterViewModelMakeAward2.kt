/*
 * Saves a new award for the focused day and current project, gives feedback, then reloads the
 * repository and resets deleteType.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.util.uuid

internal suspend fun TimeworkMasterViewModel.makeAward2(awardItem: TimeworkAwardData) {
    awardItem.uuid = uuid()
    awardItem.projectUuid = currentProjectId
    awardItem.day = this.focusDateStr
    timeworkService.awardDataDao.insert(awardItem)
    // Only "award" shows money from awardValue; others just play a sound.
    if (awardItem.awardType == "award") {
        playSuccessFx("award", fetchAwardEarnMoney(awardItem.awardValue))
    } else {
        playSuccessSound()
    }
    // 刷新数据
    this.baseRepository.reload()
    this.deleteType = FormType()
}
