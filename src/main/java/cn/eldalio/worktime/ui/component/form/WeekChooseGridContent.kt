/*
 * Fills a lazy grid with one round chip per week option. Each chip is highlighted when its value
 * is in the shared list of chosen weeks. Both the options and the selection are read through Ref
 * holders at render time, so replacing their element changes what later compositions and clicks
 * use. A tap builds a WeekChooseToggleAction on that same selection list, and because it is a
 * SnapshotStateList, chips that read it recompose after the change.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.radius

import kotlin.jvm.internal.Ref

class WeekChooseGridContent(
    private val weekOptions: Ref.ObjectRef<List<SelectDO>>,
    private val choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>
): Function1<LazyGridScope, Unit> {
    override fun invoke(it: LazyGridScope) {
        // The grid gets as many items as the options list holds when this scope runs, so index
        // ranges from 0 until that size.
        it.items(this.weekOptions.element.size) { index ->
            ItemContent(index)
        }
    }

    @Composable
    private fun ItemContent(index: Int) {
        // The value is what gets stored in the selection and checked against it; the label is only
        // displayed.
        val source = this.weekOptions.element[index].value
        val label = this.weekOptions.element[index].label
        Row(
            modifier = Modifier.padding(6.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // One membership test sets both colors. A selected week gets a themeColor fill with
            // white text, and an unselected week gets the theme background with primary-colored
            // text.
            val backgroundColor = if (this@WeekChooseGridContent.choosedWeeks.element.contains(source)) {
                themeColor
            } else {
                MaterialTheme.colorScheme.background
            }
            // The chip is a 32.dp square. wrapContentSize comes last so the text sits centered
            // inside it.
            val itemModifier = Modifier
                .radius(16.dp)
                .clickable(onClick = WeekChooseToggleAction(this@WeekChooseGridContent.choosedWeeks, source))
                .background(backgroundColor)
                .width(32.dp)
                .height(32.dp)
                .wrapContentSize()
            val textColor = if (this@WeekChooseGridContent.choosedWeeks.element.contains(source)) {
                Color.White
            } else {
                MaterialTheme.colorScheme.primary
            }
            Text(
                text = label,
                modifier = itemModifier,
                color = textColor,
                fontSize = 13.sp,
                lineHeight = 13.sp,
            )
        }
    }
}
