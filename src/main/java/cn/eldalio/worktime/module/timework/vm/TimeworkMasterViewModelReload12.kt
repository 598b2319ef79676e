/*
 * Hands the repository, work-data DAO and currentProjectId to TimeworkAppCache, which recounts
 * that project's history.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAppCache

internal suspend fun TimeworkMasterViewModel.reloadRecount() {
    // 重新统计当前项目的签到时间历史
    TimeworkAppCache.recountSignTimeHistory(this.baseRepository, timeworkService.dataDao, currentProjectId)
}
