/*
 * Draws the calendar's weekday header. The labels come from MyDateTool.getMonthHeaderInfo in the
 * order set by isMondayFirst, and each label gets a gray, centred cell of equal weight.
 */
package cn.qsfty.worktime.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.util.MyDateTool

// 日历表头：一 二 ... 日，或从日开始
@Composable
fun CalendarHeaderView(isMondayFirst: Boolean) {
    Row(Modifier.fillMaxWidth()) {
        MyDateTool.getMonthHeaderInfo(isMondayFirst).forEach {
            // Equal weights give every label the same share of the row width.
            Text(it, Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
}
