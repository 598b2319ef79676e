/*
 * Keeps the user's favourite colours and the colour picker's default mode in Compose state, loads
 * both from the repository cache when created, and writes every change back. Favourites are stored
 * as one comma-joined string under COLLECT_KEY, and the mode is stored under MODE_KEY. Saves run
 * in viewModelScope coroutines, so they finish after the calls that start them.
 */
package cn.eldalio.worktime.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 颜色选择：收藏的颜色和默认的选择方式
 */
@HiltViewModel
class ColorViewModel @Inject constructor(
    val baseRepository: BaseRepository
) : ViewModel() {
    private val collectColors = mutableStateListOf<String>()

    // 颜色弹窗默认打开的方式
    var defaultColorMode by mutableStateOf("grid")

    init {
        viewModelScope.launch {
            // The load is asynchronous, so until it finishes listColor returns empty and the mode
            // stays "grid". Empty pieces are dropped, so an empty cache gives no colours instead
            // of one blank entry.
            collectColors.addAll(baseRepository.getCache(COLLECT_KEY, "").split(",").filter { it != "" })
            defaultColorMode = baseRepository.getCache(MODE_KEY, "grid")
        }
    }

    fun listColor(): List<String> = collectColors.toList()

    /**
     * 已收藏过返回 false
     */
    fun addCollectColor(color: String): Boolean {
        // Refusing empty and duplicate colours keeps the stored comma string free of blank or
        // repeated entries.
        if (color == "" || collectColors.contains(color)) return false
        collectColors.add(color)
        save()
        return true
    }

    fun removeCollectColor(color: String) {
        collectColors.remove(color)
        save()
    }

    /**
     * The JVM name avoids a clash with the setter generated for defaultColorMode. Unlike that
     * setter, this function also persists the mode.
     */
    @JvmName("changeDefaultColorMode")
    fun setDefaultColorMode(mode: String) {
        defaultColorMode = mode
        viewModelScope.launch { baseRepository.cache(MODE_KEY, mode) }
    }

    fun toast(msg: String) = baseRepository.toast(msg)

    private fun save() {
        // The string is built before the launch, so the write stores the list exactly as it was at
        // this call.
        val value = collectColors.joinToString(",")
        viewModelScope.launch { baseRepository.cache(COLLECT_KEY, value) }
    }

    companion object {
        const val COLLECT_KEY = "collectColors"
        const val MODE_KEY = "colorMode"
    }
}
