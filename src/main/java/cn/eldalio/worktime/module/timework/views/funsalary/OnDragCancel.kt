/*
 * Clears the dragging flag when a drag is cancelled, without saving the position.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState

internal fun onDragCancel(dragging: MutableState<Boolean>) {
    dragging.value = false
}
