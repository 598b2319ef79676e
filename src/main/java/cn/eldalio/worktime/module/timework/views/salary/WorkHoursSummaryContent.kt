/*
 * Shows total work hours with a unit label; the duration from totalDuration is formatted through
 * shownPrice, the same formatter used for the money amounts.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.nav.WithUnitView

@Composable
fun WorkHoursSummaryContent(vm: TimeworkSalaryBatchReplaceViewModel) {
    Text("工时合计", fontSize = 13.sp)
    WithUnitView(valueText = vm.shownPrice(vm.totalDuration()), unitText = "小时")
}
