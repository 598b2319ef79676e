/*
 * Single Retrofit lookup that resolves a share id to its stored ShareDataDO.
 */
package cn.eldalio.worktime.api

import cn.eldalio.worktime.module.timework.vm.ShareDataDO
import retrofit2.http.GET
import retrofit2.http.Query

interface ShareApi {
    /** 按分享秘钥取回分享的数据 */
    @GET("share/fetch")
    suspend fun fetch(@Query("shareId") shareId: String): ApiResult<ShareDataDO?>
}
