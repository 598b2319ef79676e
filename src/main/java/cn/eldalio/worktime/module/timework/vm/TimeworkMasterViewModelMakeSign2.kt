/*
 * Saves a work record for the focused day and current project, logs its sign time and plays the
 * sign effect, then reloads the repository and resets deleteType instead of calling reloadData.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkAppCache
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.uuid

internal suspend fun TimeworkMasterViewModel.makeSign2(workItem: TimeworkData) {
    workItem.uuid = uuid()
    workItem.day = this.focusDateStr
    workItem.projectUuid = currentProjectId
    timeworkService.dataDao.insert(workItem)
    // 记录签到时间历史
    TimeworkAppCache.recordSignTimeHistory(this.baseRepository, workItem)

    playSuccessFx("sign", fetchWorkEarnMoney(workItem))

    // 刷新数据
    this.baseRepository.reload()
    this.deleteType = FormType()
}
