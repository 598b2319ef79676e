/*
 * Sets the shared dragging flag, which pauses runClock updates; the start offset is not used.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal fun onDragStart(dragging: MutableState<Boolean>, offset: Offset) {
    dragging.value = true
}
