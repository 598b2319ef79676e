/*
 * Recomputes the stored panel position through clampPosition against the current window size and
 * writes the result back into the shared position state.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal fun keepPositionInside(
    winWidth: Float,
    winHeight: Float,
    density: Density,
    restored: MutableState<Boolean>,
    panelSize: MutableState<IntSize>,
    position: MutableState<Offset>
) {
    // Does nothing until restorePosition has set restored and both the window and panel sizes are
    // known.
    if (!restored.value || winWidth <= 0f || winHeight <= 0f || panelSize.value == IntSize.Zero) return
    position.value = clampPosition(density, panelSize, position.value, winWidth, winHeight)
}
