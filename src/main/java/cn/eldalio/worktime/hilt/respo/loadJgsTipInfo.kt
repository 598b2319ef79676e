/*
 * Loads tip entries from configApi under the "jgs" config key, and the returned list may be null.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.api.AppTipInfo

suspend fun BaseRepository.loadJgsTipInfo(): ApiResult<List<AppTipInfo>?> = configApi.listConfigs("jgs")
