/*
 * Shows the batch replacement's effect on income as one line: the source total and the target
 * total from the view model, each formatted by shownPrice and joined by an arrow.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel

@Composable
fun AmountChangeSummaryContent(vm: TimeworkSalaryBatchReplaceViewModel) {
    Text("原收入 / 新收入", fontSize = 13.sp)
    Text(
        text = "${vm.shownPrice(vm.sourceTotalAmount())}元 -> ${vm.shownPrice(vm.targetTotalAmount())}元",
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.primary
    )
}
