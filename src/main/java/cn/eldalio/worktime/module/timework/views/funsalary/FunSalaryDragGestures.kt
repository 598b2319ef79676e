/*
 * Attaches drag handling to a pointer-input scope by wrapping Compose's detectDragGestures and
 * routing each phase to the onDragStart, onDragEnd, onDragCancel and onDrag handlers. The caller
 * owns every MutableState passed in, such as the dragging flag, position, time, texts and panel
 * size, and shares them with those handlers. Being suspend, it keeps listening until the
 * pointer-input coroutine is cancelled.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import java.util.Date

internal suspend fun PointerInputScope.detectFunSalaryDragGestures(
    dragging: MutableState<Boolean>,
    winWidth: Float,
    winHeight: Float,
    viewModel: TimeworkMasterViewModel,
    position: MutableState<Offset>,
    now: MutableState<Date>,
    offWork: MutableState<Boolean>,
    secondLineText: MutableState<String>,
    moneyText: MutableState<String>,
    density: Density,
    panelSize: MutableState<IntSize> // 面板尺寸状态
) {
    // Only onDrag gets the density and panel size, while onDragEnd gets the view model and display
    // texts; start and cancel only touch the dragging flag.
    detectDragGestures(
        onDragStart = { onDragStart(dragging, it) },
        onDragEnd = { onDragEnd(dragging, winWidth, winHeight, viewModel, position, now, offWork, secondLineText, moneyText) },
        onDragCancel = { onDragCancel(dragging) },
        onDrag = { change, dragAmount -> onDrag(winWidth, winHeight, position, density, panelSize, change, dragAmount) }
    )
}
