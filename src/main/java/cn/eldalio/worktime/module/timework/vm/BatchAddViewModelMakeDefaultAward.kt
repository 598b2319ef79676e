/*
 * Inserts an award record for the current project and day, then plays a tap and reloads, leaving
 * deleteType untouched.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.util.uuid

suspend fun BatchAddViewModel.insertDefaultAward(awardItem: TimeworkAwardData) {
    // Any uuid, project or day the caller had set on awardItem is overwritten.
    awardItem.uuid = uuid()
    awardItem.projectUuid = this.currentProjectId
    awardItem.day = this.currentDateStr

    timeworkService.awardDataDao.insert(awardItem)
    baseRepository.playTap()
    baseRepository.reload()
}
