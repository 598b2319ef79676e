/*
 * Saves a work record for the focused day and current project, logs its sign time, plays the sign
 * effect with its earnings and reloads data.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAppCache
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.uuid

internal suspend fun TimeworkMasterViewModel.makeDefaultHour3(workItem: TimeworkData) {
    workItem.uuid = uuid()
    workItem.projectUuid = currentProjectId
    workItem.day = this.focusDateStr
    timeworkService.dataDao.insert(workItem)
    // 记录签到时间历史
    TimeworkAppCache.recordSignTimeHistory(this.baseRepository, workItem)
    // Unlike makeSign2, this also saves the tag.
    this.saveInputTags(workItem.tag)
    this.playSuccessFx("sign", fetchWorkEarnMoney(workItem))

    // 刷新数据
    reloadData(true)
}
