/*
 * Sends a username update for the logged-in user's uuid under the workTime app type.
 */
package cn.eldalio.worktime.vm

import cn.eldalio.worktime.main.setting.user.User

suspend fun AppSettingViewModel.resetUsername(text: String) = baseRepository.api.updateUsername(
    User(loginUser.uuid, username = text,appType = "workTime"),
)
