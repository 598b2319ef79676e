/*
 * Renders one day's entry in a lazy list. The index picks a day string from items, and the view
 * model supplies that day's work and award lists. The two lists are drawn as cards under a gray
 * day header.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel

class ItemsContentLambda(private val items: List<String>, private val viewModel: TimeworkBatchSettleViewModel) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // items[index] throws when the index is out of range, so the list's item count must equal
        // items.size.
        val day = items[index]
        val work = viewModel.workListByDay(day)
        val award = viewModel.awardListByDay(day)
        // A day with no work and no award entries emits nothing, so empty days take up no space in
        // the list.
        if(work.isNotEmpty() || award.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text("$day", color = Color.Gray, fontSize = 16.sp,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp))
                // Work cards come before award cards, and each group keeps the order the view
                // model returns.
                work.forEach { data ->
                    BatchSettleWorkCard(viewModel, data)
                }
                award.forEach { data ->
                    BatchSettleAwardCard(viewModel, data)
                }
            }
        }
    }
}
