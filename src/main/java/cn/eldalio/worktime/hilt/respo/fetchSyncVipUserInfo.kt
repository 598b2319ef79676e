/*
 * Loads loginUser's info from api and returns it as an ApiResult whose User may be null.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.main.setting.user.User

suspend fun BaseRepository.fetchSyncVipUserInfo(): ApiResult<User?> = api.fetchUserInfo(loginUser)
