/*
 * Holds the global font scale mode as Compose state, so anything reading scale recomposes when the
 * mode changes.
 */
package cn.eldalio.worktime.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 全局字体缩放。调用方在根部包一层
 * `ProvideAppFontScale { ... }`，或把它套到某个子树上做局部放大/缩小。
 */
object AppFontScale {
    var mode by mutableStateOf(FontScaleMode.fallback)

    val scale: Float get() = mode.scale

    /**
     * Unknown raw strings, such as "Large", resolve to STANDARD.
     */
    fun setMode(raw: String) {
        mode = FontScaleMode.of(raw)
    }
}
