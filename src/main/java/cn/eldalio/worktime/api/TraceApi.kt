/*
 * Retrofit endpoints that post trace events and upload ShareDataDO snapshots, either to share or
 * to back up; listBackup reads one user's backups back by userUuid.
 */
package cn.eldalio.worktime.api

import cn.eldalio.worktime.module.timework.vm.ShareDataDO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TraceApi {
    @POST("trace/post")
    suspend fun post(@Body traceInfo: TraceInfo): ApiResult<String?>

    /** 分享数据，返回分享秘钥 */
    @POST("share/add")
    suspend fun share(@Body shareData: ShareDataDO): ApiResult<String>

    /** 云备份 */
    @POST("backup/add")
    suspend fun backup(@Body shareData: ShareDataDO): ApiResult<String>

    @GET("backup/list")
    suspend fun listBackup(@Query("userUuid") userUuid: String): ApiResult<List<ShareDataDO>?>
}
