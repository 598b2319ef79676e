/*
 * Backs the widget settings screen with Compose state. At construction, reload fills the widget
 * config from the repository, and the home colours and stat settings from the app config record.
 * save writes widgetConfig back. downloadUnsplashToTemp writes a photo's bytes to a cache file and
 * returns that file, or null, through its callback.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetConfig
import cn.eldalio.worktime.module.timework.widget.UnsplashPhoto
import cn.eldalio.worktime.module.timework.widget.UnsplashService
import cn.eldalio.worktime.util.mlog
import java.io.File
import java.io.FileOutputStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TimeworkWidgetSettingViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    private val timeworkService: TimeworkService,
) : BaseViewModel() {
    override fun getRepository(): BaseRepository = baseRepository

    override fun reloadData(dataChanged: Boolean) {}

    /**
     * Edits to this state stay in memory until save passes it to setWidgetConfig.
     */
    var widgetConfig by mutableStateOf(TimeworkWidgetConfig())
    var bgVersion by mutableStateOf(0)
    /**
     * These literals are shown only until reload's coroutine replaces them with the stored values.
     */
    var homeHourBg by mutableStateOf("#45B787")
    var homeMoneyBg by mutableStateOf("#1BA784")
    var statDay by mutableStateOf("1")
    var statMonthMode by mutableStateOf("previous")

    /**
     * Loading starts here but finishes asynchronously, so readers first see the defaults above.
     */
    init {
        reload()
    }

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            widgetConfig = baseRepository.getWidgetConfig()
            // All four fields are read from one fetched record inside a single let block.
            timeworkService.appConfigDao.get().let {
                homeHourBg = it.hourBg
                homeMoneyBg = it.moneyBg
                statDay = it.normalizedStatDay()
                statMonthMode = it.normalizedStatMonthMode()
            }
        }
    }

    fun save() {
        viewModelScope.launch {
            // The toast follows the write in the same coroutine, so it appears only after
            // setWidgetConfig returns.
            baseRepository.setWidgetConfig(widgetConfig)
            toast("快去桌面看看实际效果吧")
        }
    }

    /** 下载 Unsplash 图片到缓存目录，通过回调返回文件，失败时返回 null。 */
    fun downloadUnsplashToTemp(photo: UnsplashPhoto, onDownloaded: (File?) -> Unit) {
        viewModelScope.launch {
            val bytes = UnsplashService.download(photo)
            // A null result skips all file work and reports null to the caller.
            if (bytes == null) {
                onDownloaded(null)
                return@launch
            }
            try {
                val dir = baseRepository.context.cacheDir
                // With a fixed name, each download overwrites the previous pick, including a file
                // already handed out.
                val file = File(dir, "unsplash_pick.jpg")
                // use closes the stream even if write throws, and the catch then reports null.
                FileOutputStream(file).use { out ->
                    out.write(bytes)
                    out.flush()
                }
                onDownloaded(file)
            } catch (e: Exception) {
                mlog("save unsplash temp error", e)
                onDownloaded(null)
            }
        }
    }

}
