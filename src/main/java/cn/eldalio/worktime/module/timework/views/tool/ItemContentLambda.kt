/*
 * Looks up the list entry at an index as a day string, asks the view model for that day's work and
 * award records, and renders them only when at least one list is non-empty.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkSearchViewModel

// Renders one day of search results: the day header followed by its work and award cards.
internal class ItemContentLambda(private val items: List<Any?>, private val viewModel: TimeworkSearchViewModel) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Every item must be a String, because a non-String item makes this cast throw.
        val day = items[index] as String
        val workList: List<TimeworkData> = viewModel.workListByDay(day)
        val itemList: List<TimeworkAwardData> = viewModel.awardListByDay(day)
        // When a day has neither work nor award records, nothing is emitted, so that day takes no
        // visible space in the list.
        if (workList.isNotEmpty() || itemList.isNotEmpty()) {
            Column {
                Text(
                    text = day,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    color = Color.Gray
                )
                // Work cards always come before award cards, and only work cards receive the view
                // model.
                workList.forEach { data ->
                    SearchWorkCard(viewModel, data)
                }
                itemList.forEach {
                    SearchAwardCard(it)
                }
            }
        }
    }
}
