/*
 * Stores the measured panel size; the positioning functions return early while it is IntSize.Zero.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal fun onPanelSizeChanged(panelSize: MutableState<IntSize>, size: IntSize) {
    panelSize.value = size
}
