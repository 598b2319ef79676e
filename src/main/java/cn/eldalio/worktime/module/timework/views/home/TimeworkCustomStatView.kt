/*
 * Draws a full-width card in the given background colour, with a small header label above a stats
 * body that HomeStatContent renders. The items and layout hints go straight through to
 * HomeStatContent; the card itself only adds the header, the background and the tap handling.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.radius

/**
 * 首页"个性化指标"统计卡片：
 *  - 顶部标签 "个性化指标"，下方为统计内容
 *  - 点击整张卡片触发 onClick
 *  - items 为空时不显示
 */
@Composable
fun TimeworkCustomStatView(
    items: List<HomeStatItem>,
    preferredValueSize: Int,
    singleLine: Boolean,
    backgroundColor: Color = themeColor,
    labelColor: Color = Color.White,
    onClick: () -> Unit
) {
    // Returning early emits nothing, so an empty list leaves no blank card and no tap target in
    // the layout.
    if (items.isEmpty()) return
    val corner = 12.dp
    // Background is chained after radius(corner), so the fill is affected by whatever that
    // modifier sets up; reordering them would paint the background first.
    val cardShape = Modifier.radius(corner).background(backgroundColor).fillMaxWidth()
    // clickable comes before padding, so the whole card, including its 12dp vertical padding,
    // responds to taps.
    Column(
        modifier = cardShape.clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 2.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "个性化指标",
                color = labelColor,
                fontSize = 11.sp
            )
        }
        // preferredValueSize and singleLine are passed through unchanged, and HomeStatContent
        // decides how the items are laid out.
        HomeStatContent(
            items = items,
            preferredValueSize = preferredValueSize,
            singleLine = singleLine
        )
    }
}

/**
 * Holds the same text as the card's header label.
 */
private const val MY_STAT_LABEL = "个性化指标"
