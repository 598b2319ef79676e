/*
 * Rebuilds the inherited Density with fontScale multiplied by AppFontScale.scale and density left
 * unchanged, so dp sizes stay the same.
 */
@file:JvmName("AppFontScaleKt")

package cn.eldalio.worktime.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * 把 [AppFontScale] 的缩放注入到子树的 [LocalDensity]（fontScale = 系统字号 × 缩放系数）。
 * 放在根部可全局生效；只包某个子树则只放大/缩小该子树里的 sp 文字。
 */
@Composable
fun ProvideAppFontScale(content: @Composable () -> Unit) {
    // Nested providers compound: two wraps at LARGE give 1.12 × 1.12 ≈ 1.25 times the system
    // fontScale.
    val base = LocalDensity.current
    val scaled = Density(
        density = base.density,
        fontScale = base.fontScale * AppFontScale.scale,
    )
    CompositionLocalProvider(LocalDensity provides scaled) { content() }
}
