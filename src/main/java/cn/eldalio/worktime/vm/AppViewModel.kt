/*
 * Holds app-wide settings as Compose state: theme choice, lock secret, font scale and theme color.
 * reload() runs at construction and again on reloadData. It reads the cached values from the
 * repository in viewModelScope, rebuilds appConfig, and finally sets initApp. Only the first load
 * opens the "check" form when a secret is set, because initApp is still false at that point.
 * makeChanged writes the theme back and then asks the repository to reload.
 */
package cn.eldalio.worktime.vm

import android.content.res.Configuration
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.ui.component.nav.SecretViewModel
import cn.eldalio.worktime.ui.theme.AppFontScale
import cn.eldalio.worktime.ui.theme.FontScaleMode
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.util.color

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.THEME_COLOR_KEY

/**
 * 应用级设置：显示风格、密码锁、字号
 */
data class AppConfig(
    var appTheme: String = "auto",
    val secret: String = "",
    val systemDark: Boolean = false,
) {
    /**
     * "dark" always gives true, and "auto" follows systemDark. Any other value, such as "light",
     * gives false.
     */
    val darkTheme: Boolean
        get() = appTheme == "dark" || (appTheme == "auto" && systemDark)
}

@HiltViewModel
class AppSettingViewModel @Inject constructor(
    val baseRepository: BaseRepository
) : BaseViewModel() {

    override fun getRepository(): BaseRepository = baseRepository

    var appConfig by mutableStateOf(AppConfig())
    /**
     * Stays false until the first reload coroutine finishes, which limits the startup password
     * check to one time.
     */
    var initApp by mutableStateOf(false)
    // 会员购买的服务类型
    var currentMode by mutableStateOf("")

    val loginUser get() = baseRepository.loginUser
    val baseApi get() = baseRepository.baseApi

    /**
     * The setter applies the mode to AppFontScale at once and caches it in a coroutine. The getter
     * reads AppFontScale, not the cache.
     */
    var fontScaleMode: String
        get() = AppFontScale.mode.raw
        set(value) {
            AppFontScale.setMode(value)
            viewModelScope.launch { baseRepository.cache(FontScaleMode.CACHE_KEY, value) }
        }

    init {
        reload()
    }

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            // Keeps only the night bits of uiMode. systemDark is true only for UI_MODE_NIGHT_YES,
            // so an undefined mode counts as light.
            val night = baseRepository.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            appConfig = AppConfig(
                appTheme = baseRepository.getCache(THEME_KEY, "auto"),
                secret = baseRepository.getCache(SecretViewModel.SECRET_KEY),
                systemDark = night == Configuration.UI_MODE_NIGHT_YES,
            )
            AppFontScale.setMode(baseRepository.getCache(FontScaleMode.CACHE_KEY))
            // An empty cached color leaves the current ThemeColor unchanged.
            baseRepository.getCache(THEME_COLOR_KEY).let { if (it != "") ThemeColor = color(it) }
            // 启动时设置了密码则先校验
            if (!initApp && appConfig.secret != "") formType = FormType("check")
            initApp = true
        }
    }

    override fun reloadData(dataChanged: Boolean) = reload()

    fun isForm(type: String): Boolean {
        return formType.type == type
    }

    fun showForm(type: String) {
        formType = FormType(type)
    }

    fun isVip(): Boolean = baseRepository.isVip()

    // 保存显示风格，其它页面随 sid 重新加载
    fun makeChanged() {
        viewModelScope.launch {
            baseRepository.cache(THEME_KEY, appConfig.appTheme)
            baseRepository.reload()
        }
    }

    companion object {
        const val THEME_KEY = "appTheme"
    }
}
