/*
 * Inserts a work-hour record for the current project and day, then plays a tap and reloads.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.uuid

suspend fun BatchAddViewModel.insertDefaultHour(workItem: TimeworkData) {
    workItem.uuid = uuid()
    workItem.projectUuid = this.currentProjectId
    workItem.day = this.currentDateStr

    // Work records go through dataDao; award records use awardDataDao instead.
    timeworkService.dataDao.insert(workItem)
    baseRepository.playTap()
    baseRepository.reload()
}
