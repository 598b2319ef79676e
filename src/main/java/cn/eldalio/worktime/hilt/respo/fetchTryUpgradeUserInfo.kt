/*
 * Requests loginUser's info through api.fetchUserInfo and passes back the ApiResult, whose User
 * may be null.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.main.setting.user.User

suspend fun BaseRepository.fetchTryUpgradeUserInfo(): ApiResult<User?> = api.fetchUserInfo(loginUser)
