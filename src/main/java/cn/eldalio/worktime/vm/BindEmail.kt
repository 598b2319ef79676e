/*
 * Sends a bind-email request for the logged-in user's uuid under the workTime app type.
 */
package cn.eldalio.worktime.vm

import cn.eldalio.worktime.main.setting.user.User

suspend fun AppSettingViewModel.bindEmail(email: String) = baseRepository.api.bindEmail(
    User(
        loginUser.uuid,
        email = email,
        appType = "workTime",
    )
)
