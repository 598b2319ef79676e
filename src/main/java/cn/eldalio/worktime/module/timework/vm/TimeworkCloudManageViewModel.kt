/*
 * Cloud backups for members: lists the user's backups, starts a backup now, or restores one.
 * reload marks the view model ready, and when the user is a real member it fetches the backup list
 * newest first, with querying true while it runs. restore replaces the data with editItem's
 * content and then resets the form, whether or not it succeeded.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.api.TraceApi
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.service.TimeworkAutoBackupTask
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.mlog

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 云备份（会员）：查询云端备份、立即备份、从备份恢复
 */
@HiltViewModel
class TimeworkCloudManageViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val baseService: TimeworkService,
    val traceApi: TraceApi,
) : BaseViewModel() {

    var backups by mutableStateOf(emptyList<ShareDataDO>())   //云端备份，新的在前
    var querying by mutableStateOf(false)
    var editItem by mutableStateOf(ShareDataDO())   //要恢复的备份

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        inited = true
        // Non-members skip the query, and backups keeps whatever it held.
        if (!baseRepository.isRealVip()) return
        querying = true
        viewModelScope.launch {
            try {
                val result = traceApi.listBackup(baseRepository.loginUser.uuid)
                // On a failed result the server message is shown and the list is left as it was.
                if (result.isSuccess()) backups = result.data.orEmpty().sortedByDescending { it.gmtCreate } else toast(result.msg)
            } catch (e: Exception) {
                mlog("list backup error", e)
                toast("查询失败，请检查网络")
            }
            // Reached after both success and a caught error, so the querying flag is always
            // cleared on those paths.
            querying = false
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //立即备份
    fun backupNow() {
        viewModelScope.launch {
            baseRepository.loading()
            // The backup task runs inside this coroutine, and reload then fetches the list again
            // so the new backup shows.
            TimeworkAutoBackupTask(baseService).run()
            baseRepository.finish()
            reload()
        }
    }

    //用云端备份替换全部数据
    fun restore() {
        viewModelScope.launch {
            try {
                // Works from the content of the backup in editItem; on success the repository is
                // reloaded so the restored data shows.
                baseService.restoreBackupContent(editItem.content)
                toast("恢复成功")
                baseRepository.reload()
            } catch (e: Exception) {
                mlog("restore error", e)
                toast("恢复失败")
            }
            resetForm()
        }
    }
}
