/*
 * Rounds the float position state to whole pixels for an IntOffset; the Density receiver is not
 * used.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

internal fun Density.positionOffset(position: MutableState<Offset>): IntOffset {
    // Example: (12.5, -3.6) rounds to (13, -4).
    return IntOffset(position.value.x.roundToInt(), position.value.y.roundToInt())
}
