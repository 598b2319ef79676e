/*
 * Retrofit suspend endpoints resolved against the configured base URL, each answering in the
 * ApiResult envelope, so callers test isSuccess for the server's own verdict. The user endpoints
 * post a whole User serialized as the JSON body, while payment, holiday and feedback listing pass
 * query parameters. Transport or HTTP failures surface as exceptions thrown from these suspend
 * calls, which BaseRepository's call wrapper turns into null.
 */
package cn.eldalio.worktime.api

import cn.eldalio.worktime.main.setting.user.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BaseApi {
    @POST("user/regist")
    suspend fun regist(@Body user: User): ApiResult<User>

    /** 成功时返回用户 uuid */
    @POST("user/login")
    suspend fun tryLogin(@Body user: User): ApiResult<String?>

    @POST("user/info")
    suspend fun fetchUserInfo(@Body user: User): ApiResult<User>

    @POST("user/bindEmail")
    suspend fun bindEmail(@Body user: User): ApiResult<String?>

    @POST("user/updateUsername")
    suspend fun updateUsername(@Body user: User): ApiResult<String?>

    @POST("user/logoff")
    suspend fun logoff(@Body user: User): ApiResult<String?>

    @POST("user/exit")
    suspend fun exit(@Body user: User): ApiResult<String?>

    /** 下单，返回交给支付 SDK 的订单串 */
    @GET("pay/sdkRequest")
    suspend fun sdkRequest(
        @Query("appType") appType: String,
        @Query("platform") platform: String,
        @Query("uuid") uuid: String,
        @Query("serviceType") serviceType: String,
        @Query("isTest") isTest: Boolean,
    ): ApiResult<String?>

    /**
     * year picks the calendar year; BaseRepository.fetchHoliday indexes the returned list by each
     * entry's date.
     */
    @GET("festival/list")
    suspend fun listHoliday(@Query("year") year: Int): ApiResult<List<FestivalData>?>

    @POST("feedback/add")
    suspend fun feedback(@Body info: TraceInfo): ApiResult<String?>

    @GET("feedback/list")
    suspend fun listFeedback(@Query("userUuid") userUuid: String): ApiResult<List<TraceInfo>?>
}
