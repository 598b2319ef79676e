/*
 * Calls baseApi.tryLogin with loginUser and returns its ApiResult, which holds a nullable String.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.ApiResult

suspend fun BaseRepository.tryLoginResult(): ApiResult<String?> = baseApi.tryLogin(loginUser)
