/*
 * Finishes a drag: it clears the dragging flag, saves the position through savePosition, then
 * stamps the current time and refreshes the texts.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import java.util.Date

internal fun onDragEnd(
    dragging: MutableState<Boolean>,
    winWidth: Float,
    winHeight: Float,
    viewModel: TimeworkMasterViewModel,
    position: MutableState<Offset>,
    now: MutableState<Date>,
    offWork: MutableState<Boolean>,
    secondLineText: MutableState<String>,
    moneyText: MutableState<String>
) {
    dragging.value = false
    savePosition(winWidth, winHeight, viewModel, position)
    // runClock skips its updates while dragging, so the time and texts are brought up to date here
    // at once.
    now.value = Date()
    refreshTexts(viewModel, now, offWork, secondLineText, moneyText)
}
