/*
 * Envelope for server replies; isSuccess holds only when code is 0.
 */
package cn.eldalio.worktime.api

/**
 * 接口统一返回结构，code 为 0 表示成功
 */
data class ApiResult<out T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
) {
    fun isSuccess(): Boolean = code == 0
}
