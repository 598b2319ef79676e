/*
 * Holds the browsing state for one WebDAV account and performs backup and restore. currentUrl
 * always ends with one slash and starts at rootUrl. openDir and goUp change it and then call
 * reload, which lists it through a WebDavClient built from the current user. Backup content comes
 * from TimeworkService through BackupEntryPoint, because only BaseRepository is injected.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.util.mlog

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 一个 WebDAV 账号的网盘：浏览目录，把全部数据上传为备份文件，或从备份文件恢复
 */
@HiltViewModel
class WebDavViewModel @Inject constructor(
    val baseRepository: BaseRepository,
) : BaseViewModel() {

    private val entryPoint = EntryPointAccessors.fromApplication(baseRepository.context, BackupEntryPoint::class.java)

    var user by mutableStateOf(WebDAVUser())
    var rootUrl by mutableStateOf("")
    var currentUrl by mutableStateOf("")   //当前目录
    var files by mutableStateOf(emptyList<WebDavFile>())
    var editFile by mutableStateOf(WebDavFile())   //要恢复的文件
    var errorMsg by mutableStateOf("")
    private var modelInited = false

    /**
     * Builds a new client on every access, so it always carries the current user's credentials.
     */
    private val client: WebDavClient
        get() = WebDavClient(entryPoint.okHttpClient(), user)

    override fun getRepository(): BaseRepository = baseRepository

    fun initModel(model: WebDAVUser) {
        if (modelInited) return
        modelInited = true
        user = model
        // Normalizes to exactly one trailing slash, so both .../dav and .../dav// become .../dav/.
        // canGoUp and the upload URLs rely on this form.
        rootUrl = model.url.trimEnd('/') + "/"
        currentUrl = rootUrl
    }

    override fun reload() {
        oldSid = baseRepository.sid
        // The target is captured before launching. If the user moves to another directory while
        // the request runs, the url != currentUrl checks drop the stale result, and return@launch
        // also skips setting inited.
        val url = currentUrl
        viewModelScope.launch {
            try {
                val list = client.list(url)
                if (url != currentUrl) return@launch
                files = list
                errorMsg = ""
            } catch (e: Exception) {
                mlog("webdav list error", e)
                if (url != currentUrl) return@launch
                files = emptyList()
                // A 401 status means the credentials were rejected. Any other failure, whether
                // HTTP or network, is reported as a connection problem.
                errorMsg = if (e is WebDavException && e.code == 401) "账号或密码错误" else "连接失败，请检查服务器地址"
            }
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    fun canGoUp(): Boolean = currentUrl != rootUrl

    fun openDir(file: WebDavFile) {
        currentUrl = file.url.trimEnd('/') + "/"
        reload()
    }

    fun goUp() {
        // Drops the last path segment: a/b/ is trimmed to a/b, cut to a, and a slash is added back
        // to give a/.
        currentUrl = currentUrl.trimEnd('/').substringBeforeLast('/') + "/"
        reload()
    }

    //把全部数据上传到当前目录
    fun upload() {
        viewModelScope.launch {
            baseRepository.loading()
            try {
                uploadBackup()
                toast("上传成功")
            } catch (e: Exception) {
                mlog("webdav upload error", e)
                toast("上传失败")
            }
            // finish and reload run whether or not the upload failed. This ends the loading state
            // and lists any new file.
            baseRepository.finish()
            reload()
        }
    }

    suspend fun uploadBackup(): String {
        // The name stamps local time as yyyyMMdd_HHmmss, and Locale.US keeps the digits ASCII
        // whatever the device language. Two uploads within the same second produce the same name.
        val name = "worktime_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".json"
        val url = currentUrl + name
        client.put(url, entryPoint.timeworkService().makeBackupContent())
        return url
    }

    //用选中的备份文件替换全部数据
    fun restore() {
        viewModelScope.launch {
            baseRepository.loading()
            try {
                restoreBackup(editFile.url)
                toast("恢复成功")
                // The repository reload runs only after a successful restore.
                baseRepository.reload()
            } catch (e: Exception) {
                mlog("webdav restore error", e)
                toast("恢复失败，请选择本应用上传的备份文件")
            }
            baseRepository.finish()
            // resetForm closes the confirmation dialog whether the restore worked or not.
            resetForm()
        }
    }

    suspend fun restoreBackup(url: String) {
        entryPoint.timeworkService().restoreBackupContent(client.get(url))
    }
}
