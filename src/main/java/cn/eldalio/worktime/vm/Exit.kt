/*
 * Calls the API's exit endpoint with the current logged-in user.
 */
package cn.eldalio.worktime.vm

suspend fun AppSettingViewModel.exit() = baseRepository.api.exit(loginUser)
