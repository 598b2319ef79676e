/*
 * Drives the panel's once-a-second refresh. On each tick that is not spent dragging, it stamps the
 * time, bumps the tick counter and recomputes earnings through funCalc, then updates the off-work
 * flag and the texts. The loop runs until its coroutine is cancelled.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import java.util.Date

import kotlinx.coroutines.delay

internal suspend fun runClock(
    dragging: MutableState<Boolean>,
    now: MutableState<Date>,
    tick: MutableIntState,
    viewModel: TimeworkMasterViewModel,
    offWork: MutableState<Boolean>,
    secondLineText: MutableState<String>,
    moneyText: MutableState<String>
) {
    while (true) {
        delay(1000)
        // While dragging, neither the time nor the counter moves; onDragEnd catches up when the
        // drag finishes.
        if (!dragging.value) {
            now.value = Date()
            tick.intValue += 1
            val result = funCalc(viewModel, now.value)
            offWork.value = result.status == "over"
            secondLineText.value = makeSecondLine(result)
            // The money text is refreshed every other tick.
            if (tick.intValue % 2 == 0) {
                moneyText.value = FunSalaryCalc.money4(result.todayEarned)
            }
        }
    }
}
