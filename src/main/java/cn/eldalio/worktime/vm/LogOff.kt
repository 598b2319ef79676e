/*
 * Calls the API's logoff endpoint for the current logged-in user.
 */
package cn.eldalio.worktime.vm

suspend fun AppSettingViewModel.logOff() = baseRepository.api.logoff(loginUser)
