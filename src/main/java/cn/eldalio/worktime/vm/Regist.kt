/*
 * Registers the logged-in user through the API and returns an ApiResult of User.
 */
package cn.eldalio.worktime.vm

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.main.setting.user.User

suspend fun AppSettingViewModel.regist(): ApiResult<User> {
    return baseRepository.api.regist(loginUser)
}
