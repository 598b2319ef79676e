/*
 * Fetches the logged-in user's info by passing the repository's loginUser to api.fetchUserInfo.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.main.setting.user.User

suspend fun BaseRepository.fetchStartVipUserInfo(): ApiResult<User?> = api.fetchUserInfo(loginUser)
