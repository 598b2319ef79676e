/*
 * Uploads the current project's data so another device can import it. doShare wraps the project
 * name and a JSON dump of seven per-project tables in a ShareDataDO and passes it to
 * TimeworkShareTask. On success it keeps the returned key in shareId and marks the share in
 * TimeworkAppCache. homeTipOff mirrors a flag in that cache: it is read on reload and written
 * through changeHomeTipOff.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.api.TraceApi
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkAppCache
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.module.timework.service.TimeworkShareTask
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.uuid

import com.alibaba.fastjson2.JSON

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 分享当前项目的工时数据，得到秘钥供其它设备导入
 */
@HiltViewModel
class TimeworkShareViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
    val traceApi: TraceApi,
) : BaseViewModel() {

    /**
     * Stays empty until a share succeeds; a successful result with null data also leaves it empty.
     */
    var shareId by mutableStateOf("")   //分享得到的秘钥
    var homeTipOff by mutableStateOf(false)   //首页不再提醒迁移数据

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            homeTipOff = TimeworkAppCache.isHomeTipOff(baseRepository)
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    fun changeHomeTipOff(off: Boolean) {
        // The state changes at once so the UI updates without waiting for the cache write launched
        // below.
        homeTipOff = off
        viewModelScope.launch { TimeworkAppCache.setHomeTipOff(baseRepository, off) }
    }

    //分享当前项目
    fun doShare() {
        viewModelScope.launch {
            // loading() and finish() bracket the whole attempt; finish sits after the try/catch,
            // so it runs both after a normal return and after a caught exception.
            baseRepository.loading()
            try {
                val projectId = timeworkService.getProjectId()
                val shareData = ShareDataDO().apply {
                    uuid = uuid()
                    appCode = "workTime"
                    userUuid = baseRepository.loginUser.uuid
                    // When no project row has the current id, the share is named 默认项目.
                    name = timeworkService.projectDao.list().firstOrNull { it.uuid == projectId }?.name ?: "默认项目"
                    content = makeShareContent(projectId)
                    gmtCreate = MyDateTool.toDateTimeString(Date())
                }
                val result = TimeworkShareTask(timeworkService, shareData).share()
                // Only success marks the app as shared; a failed result shows its message and
                // leaves shareId as it was.
                if (result.isSuccess()) {
                    shareId = result.data ?: ""
                    TimeworkAppCache.markWorkTimeShared(baseRepository)
                } else {
                    toast(result.msg)
                }
            } catch (e: Exception) {
                mlog("share error", e)
                toast("分享失败，请检查网络")
            }
            baseRepository.finish()
        }
    }

    /** 一个项目的全部数据的 JSON，导入时由 ImportDataViewModel.importShare 读回 */
    suspend fun makeShareContent(projectId: String): String = JSON.toJSONString(
        mapOf(
            "salarys" to timeworkService.salaryDao.listByProject(projectId),
            "awards" to timeworkService.awardDao.listByProject(projectId),
            "defaultConfigs" to timeworkService.defaultConfigDao.listByProject(projectId),
            "datas" to timeworkService.dataDao.listByProject(projectId),
            "awardDatas" to timeworkService.awardDataDao.listByProject(projectId),
            "productFees" to timeworkService.productFeeDao.listByProject(projectId),
            "shifts" to timeworkService.shiftDao.listByProject(projectId),
        )
    )
}
