/*
 * Binds a share payload at construction, so that share() later sends it through the service's
 * traceApi and returns that API result.
 */
package cn.eldalio.worktime.module.timework.service

import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.module.timework.vm.ShareDataDO

class TimeworkShareTask(
    private val service: TimeworkService,
    private val shareData: ShareDataDO
) {

    suspend fun share(): ApiResult<String> {
        return service.traceApi.share(shareData)
    }
}
