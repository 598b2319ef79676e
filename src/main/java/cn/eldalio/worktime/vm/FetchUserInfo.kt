/*
 * Fetches the logged-in user's profile from the API as an ApiResult of User.
 */
package cn.eldalio.worktime.vm

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.main.setting.user.User

suspend fun AppSettingViewModel.fetchUserInfo(): ApiResult<User> {
    return baseRepository.api.fetchUserInfo(loginUser)
}
