/*
 * Shows the total label with the number of preview rows; an empty list shows zero records, and no
 * view model value is read.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow

@Composable
fun TotalSummaryContent(rows: List<SalaryReplacePreviewRow>) {
    Text("合计", fontSize = 14.sp)
    Text(text = "${rows.size} 条记录", fontSize = 13.sp, color = Color.Gray)
}
