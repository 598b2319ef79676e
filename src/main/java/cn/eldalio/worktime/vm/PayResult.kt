/*
 * Hands the result string to Alipay's PayTask.payV2 and returns its outcome.
 */
package cn.eldalio.worktime.vm

import com.alipay.sdk.app.PayTask

suspend fun AppSettingViewModel.payResult(alipay: PayTask, result: String) =
    alipay.payV2(result, true)
