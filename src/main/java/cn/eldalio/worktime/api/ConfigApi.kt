/*
 * Fetches the remote config entries for a given name as AppTipInfo.
 */
package cn.eldalio.worktime.api

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("config/list")
    suspend fun listConfigs(@Query("name") name: String): ApiResult<List<AppTipInfo>?>
}
