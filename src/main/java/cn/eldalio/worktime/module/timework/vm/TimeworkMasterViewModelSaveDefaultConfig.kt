/*
 * Builds a new shown default config under the given name, taking its type and JSON config from the
 * award form or, as type "sign", from the work form. It then inserts the config, reloads data,
 * refetches defaultConfigs for the current project and resets the form before the success toast.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON

internal suspend fun TimeworkMasterViewModel.saveDefaultConfig(name: String, isAward: Boolean) {
    val defaultConfig = TimeworkDefaultConfig()
    defaultConfig.uuid = uuid()
    defaultConfig.name = name
    defaultConfig.aliasName = name
    defaultConfig.shown = true
    // Negated so that each later insert gets a smaller ordinal, e.g. time 1000 gives -1000 and
    // time 2000 gives -2000.
    defaultConfig.ordinal = -System.currentTimeMillis()
    defaultConfig.projectUuid = timeworkService.getProjectId()
    if (isAward) {
        defaultConfig.type = editAwardItem.awardType
        defaultConfig.config = JSON.toJSONString(editAwardItem.settle(false))
    } else {
        defaultConfig.type = "sign"
        defaultConfig.config = JSON.toJSONString(editWorkItem.settle(false))
    }
    timeworkService.defaultConfigDao.insert(defaultConfig)
    reloadData(true)
    defaultConfigs = timeworkService.defaultConfigDao.listByProject(timeworkService.getProjectId())

    resetForm()
    baseRepository.toast("快捷打卡添加成功")
}
