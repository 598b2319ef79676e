/*
 * Adds one sign record with a fresh uuid, the current day and the current project, then plays a
 * tap, reloads and resets deleteType.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.uuid

suspend fun BatchAddViewModel.insertSignItem(workItem: TimeworkData) {
    workItem.uuid = uuid()
    workItem.day = this.currentDateStr
    workItem.projectUuid = this.currentProjectId

    timeworkService.dataDao.insert(workItem)
    baseRepository.playTap()
    baseRepository.reload()
    // This reset is shared only with insertAwardItem, not with the default inserts.
    deleteType = FormType()
}
