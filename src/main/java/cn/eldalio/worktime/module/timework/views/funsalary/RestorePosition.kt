/*
 * Places the panel a single time, once positionReady is set and the window and panel sizes are
 * known. It reads saved fractional coordinates from the repository cache, or falls back to the
 * top-right corner, and passes the result through clampPosition. Setting restored is what lets
 * keepPositionInside start acting.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal suspend fun restorePosition(
    winWidth: Float,
    winHeight: Float,
    viewModel: TimeworkMasterViewModel,
    density: Density,
    positionReady: MutableState<Boolean>,
    restored: MutableState<Boolean>,
    panelSize: MutableState<IntSize>,
    position: MutableState<Offset>
) {
    if (!positionReady.value || restored.value || winWidth <= 0f || winHeight <= 0f || panelSize.value == IntSize.Zero) return
    // Set before the cache is read, so later calls return at once.
    restored.value = true
    // A missing or unparsable value becomes -1, the same as nothing saved.
    val savedX = viewModel.baseRepository.getCache("funFloatPosX", "-1").toFloatOrNull() ?: -1f
    val savedY = viewModel.baseRepository.getCache("funFloatPosY", "-1").toFloatOrNull() ?: -1f
    // Saved coordinates are fractions of the window size; negative means nothing saved.
    val raw = if (savedX >= 0f && savedY >= 0f) {
        // Example: a saved x of 0.25 in a 1080 px window gives 270 px.
        Offset(savedX * winWidth, savedY * winHeight)
    } else {
        val defaultMargin = with(density) { 8.dp.toPx() }
        val topMargin = with(density) { 16.dp.toPx() }
        // The panel's right edge sits 8dp inside the window's right edge, and the panel sits 16dp
        // below the top.
        Offset(winWidth - panelSize.value.width - defaultMargin, topMargin)
    }
    position.value = clampPosition(density, panelSize, raw, winWidth, winHeight)
}
