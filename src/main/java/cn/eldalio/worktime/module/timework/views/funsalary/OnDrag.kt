/*
 * Handles one drag step: it adds the pointer delta to the position, passes the result through
 * clampPosition, and stores it in the shared position state.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal fun onDrag(
    winWidth: Float,
    winHeight: Float,
    position: MutableState<Offset>,
    density: Density,
    panelSize: MutableState<IntSize>,
    change: PointerInputChange,
    dragAmount: Offset
) {
    // Marks the pointer change as consumed so other handlers can see it was used.
    change.consume()
    val next = clampPosition(
        density,
        panelSize,
        position.value + dragAmount,
        winWidth,
        winHeight
    )
    // The write is skipped when clamping leaves the offset where it was, such as when dragging
    // further into a border.
    if (next != position.value) {
        position.value = next
    }
}
