/*
 * Adds one award record for the current project and day: the item gets a fresh uuid, is inserted,
 * a tap sound plays, data reloads, and deleteType is reset.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.util.uuid

suspend fun BatchAddViewModel.insertAwardItem(awardItem: TimeworkAwardData) {
    awardItem.uuid = uuid()
    awardItem.projectUuid = this.currentProjectId
    awardItem.day = this.currentDateStr

    timeworkService.awardDataDao.insert(awardItem)
    baseRepository.playTap()
    baseRepository.reload()
    // insertDefaultAward does not do this step.
    deleteType = FormType()
}
