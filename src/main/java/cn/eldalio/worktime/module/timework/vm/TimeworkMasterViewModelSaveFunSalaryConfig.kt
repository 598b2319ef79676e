package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.util.dateStr
import java.util.Date

internal suspend fun TimeworkMasterViewModel.saveFunSalaryConfig(c: FunSalaryConfig, reloadNotice: Boolean) {
    // Stamps date on a copy; the caller's config object is left unchanged.
    val funSalaryConfig = c.copy(date = dateStr(Date()))
    appConfig = appConfig.copy(funSalaryConfig = funSalaryConfig)
    appConfigDao.set(appConfig.toConfig())
    if (reloadNotice) {
        timeworkService.makeNotifyAsync()
    }
    baseRepository.reload()
}
