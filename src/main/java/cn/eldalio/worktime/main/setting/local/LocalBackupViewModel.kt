/*
 * Writes all app data as a timestamped JSON file in a backup folder and restores from such a file.
 * The conversion is done by a service fetched through a Hilt entry point. reload lists the folder
 * and marks inited; backup and delete call it afterwards so the file list stays current.
 */
package cn.eldalio.worktime.main.setting.local

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.util.mlog

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 本地备份：全部数据写成应用目录下的备份文件，可从备份文件恢复
 */
@HiltViewModel
class LocalBackupViewModel @Inject constructor(
    val baseRepository: BaseRepository,
) : BaseViewModel() {

    /**
     * Resolved once at construction from the application context, because this dependency is
     * reached through an entry point rather than the constructor.
     */
    private val service = EntryPointAccessors.fromApplication(baseRepository.context, BackupEntryPoint::class.java).timeworkService()
    /**
     * Falls back to the internal filesDir when getExternalFilesDir returns null.
     */
    private val backupDir = File(baseRepository.context.getExternalFilesDir(null) ?: baseRepository.context.filesDir, "backup")

    var files by mutableStateOf(emptyList<File>())   //备份文件，新的在前
    var editFile by mutableStateOf<File?>(null)   //要恢复或删除的文件

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        // listFiles returns null when the folder does not exist yet, which gives an empty list.
        // Every name carries the fixed-width yyyyMMdd_HHmmss stamp, so descending name order is
        // newest first.
        files = backupDir.listFiles().orEmpty().filter { it.name.endsWith(".json") }.sortedByDescending { it.name }
        inited = true
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //立即备份
    fun backup() {
        viewModelScope.launch {
            try {
                val content = service.makeBackupContent()
                // Locale.US keeps the digits ASCII. Two backups in the same second get the same
                // name, and the second overwrites the first.
                val name = "worktime_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".json"
                withContext(Dispatchers.IO) {
                    backupDir.mkdirs()
                    File(backupDir, name).writeText(content)
                }
                toast("备份成功")
            } catch (e: Exception) {
                mlog("backup error", e)
                toast("备份失败")
            }
            // Runs after both success and failure, so the list reflects whatever was written.
            reload()
        }
    }

    //用备份文件替换全部数据
    fun restore(file: File) {
        viewModelScope.launch {
            try {
                // The file is read on IO. If reading or restoring throws, the failure toast is
                // shown and the repository is not reloaded.
                service.restoreBackupContent(withContext(Dispatchers.IO) { file.readText() })
                toast("恢复成功")
                // Reached only after a successful restore.
                baseRepository.reload()
            } catch (e: Exception) {
                mlog("restore error", e)
                toast("恢复失败，备份文件已损坏")
            }
            // Runs on both outcomes.
            resetForm()
        }
    }

    fun delete(file: File) {
        // Runs on the calling thread; if the delete fails, the file stays and shows up again after
        // reload.
        file.delete()
        resetForm()
        reload()
    }
}
