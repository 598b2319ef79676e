/*
 * Requests purchase data for the user and the currentMode service type, with test mode off.
 */
package cn.eldalio.worktime.vm

suspend fun AppSettingViewModel.purchaseInfo() = baseApi.sdkRequest(
    appType = "workTime",
    platform = "android",
    loginUser.uuid,
    serviceType = currentMode,
    isTest = false
)
