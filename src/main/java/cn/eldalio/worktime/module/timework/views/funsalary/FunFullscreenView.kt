/*
 * Shows a full-screen earnings board that refreshes once a second. A ticking now value drives
 * funCalc, whose result supplies today's earnings, the status view and the workday progress
 * segments. A tap anywhere or the system back action calls onClose.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.util.Blank
import java.util.Date
import kotlinx.coroutines.delay

/** 上班鼓励全屏：大字显示今日已赚，点任意处或返回关闭 */
@Composable
fun FunFullscreenView(vm: TimeworkMasterViewModel, onClose: () -> Unit) {
    // Held in remembered state so that each assignment from the ticker triggers recomposition and
    // a fresh calculation.
    var now by remember { mutableStateOf(Date()) }
    // The loop has no exit condition of its own. It stops only when the composable leaves
    // composition and its LaunchedEffect coroutine is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = Date()
        }
    }
    BackHandler(onBack = onClose)
    // Recomputed on every recomposition from the view model and the current now, so the figures
    // follow the one-second tick.
    val calc = funCalc(vm, now)
    // The tap handler on the full-size box makes the whole board a close target, matching the hint
    // at the bottom.
    Box(
        modifier = Modifier.fillMaxSize().background(FunSalaryStyle.boardColor).tap(onClose),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(funDateTimeLine(now), color = Color.White.copy(alpha = 0.7f), style = FunSalaryStyle.monoFont(14.sp))
            Blank(16.dp)
            Text("今日已赚", color = FunSalaryStyle.accentColor, style = FunSalaryStyle.monoFont(18.sp))
            Blank(12.dp)
            // The earnings are formatted by FunSalaryCalc.money4 before FlipMoneyView receives
            // them, so the flip view only gets a ready string.
            FlipMoneyView(FunSalaryCalc.money4(calc.todayEarned), 40.sp)
            Blank(16.dp)
            funStatusView(calc)
            Blank(16.dp)
            FunWorkdayProgressBar(calc.getTimelineSegments(), modifier = Modifier.fillMaxWidth())
            Blank(24.dp)
            Text("点击任意处关闭", color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
        }
    }
}
