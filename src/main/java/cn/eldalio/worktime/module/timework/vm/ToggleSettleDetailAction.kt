/*
 * Flips the settled state of one record through the award or the plain data DAO, then reloads the
 * repository and the view model's data, in that order.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleDetailItem

internal class ToggleSettleDetailAction constructor(
    private val item: TimeworkSettleDetailItem,
    private val model: TimeworkStatViewModel
) {
    /**
     * 切换记工详情的结算状态，然后重新加载数据
     */
    suspend fun run() {
        // A settled item is written "", and an unsettled one "settled".
        val settledState = if (item.settled) "" else "settled"
        if (item.award) {
            model.timeworkService.awardDataDao.updateSettle(item.uuid, settledState)
        } else {
            model.timeworkService.dataDao.updateSettle(item.uuid, settledState)
        }
        // The repository reloads before justLoadData.
        model.baseRepository.reload()
        model.justLoadData()
    }
}
