/*
 * Shows a dismissable card on the home screen that lists the non-blank remarks recorded for the
 * focused day, each tagged with a label and color chosen from its entry's mode. The host reads the
 * config flag, focus date, per-day data map and closed-day marker from the view model, and renders
 * nothing unless every check passes. Its close callback writes the current focus date into that
 * marker. The card itself holds no state: it draws a header, a close tap target and one row per
 * item.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.ui.theme.vipColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.radius

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 首页备注气泡：当天有备注时展示，用户可手动关闭。
 * 关闭后同一天不再显示，切换到其他日期时照常显示。
 */
@Composable
fun HomeRemarkBubbleHost(viewModel: TimeworkMasterViewModel) {
    // When the config flag is off, the bubble is skipped before any data lookup.
    if (!viewModel.appConfig.homeRemarkBubble) return

    val focusDateStr = viewModel.focusDateStr
    // Entries with blank remarks are dropped. A missing date key gives null, so a day with no data
    // and a day with only blank remarks both return here with no bubble.
    val items = viewModel.workDataMap[focusDateStr]
        ?.filter { it.remark.isNotBlank() }
    if (items.isNullOrEmpty()) return
    // The marker holds a single date string, so closing the bubble on one day does not hide it on
    // another day.
    if (viewModel.remarkBubbleClosedDay == focusDateStr) return

    // A new formatter is built on each recomposition; it shows month, day and weekday in the
    // Chinese locale.
    val dateLabel = SimpleDateFormat("M月d日 E", Locale.CHINA).format(viewModel.focusDate)

    // onClose reads focusDateStr at tap time rather than using the local copy taken above.
    RemarkBubbleView(
        items = items,
        date = dateLabel,
        onClose = { viewModel.remarkBubbleClosedDay = viewModel.focusDateStr },
        modifier = Modifier.padding(start = 12.dp, top = 52.dp, end = 12.dp)
    )
}

@Composable
fun RemarkBubbleView(
    items: List<TimeworkData>,
    date: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its padding sits outside the rounded, bordered
    // surface.
    Column(
        modifier
            .fillMaxWidth()
            .radius(12.dp)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "备注 · $date",
                color = Color.Gray,
                fontSize = 12.sp
            )
            // The weighted empty Box takes the leftover width, which pushes the close mark to the
            // right edge.
            Box(Modifier.weight(1f))
            Text(
                text = "×",
                color = Color.Gray,
                fontSize = 16.sp,
                modifier = Modifier.tap { onClose() }
            )
        }
        Blank(6.dp)
        // One row is drawn per item, in list order, and a gap follows every row, including the
        // last.
        items.forEach { item ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TagView(
                    tag = remarkTypeLabel(item),
                    color = remarkTypeColor(item))
                Blank(8.dp)
                // Weight 1f lets a long remark wrap within the width left after the tag.
                Text(
                    text = item.remark,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.weight(1f)
                )
            }
            Blank(6.dp)
        }
    }
}

/**
 * For "hour", onlyOver picks overtime over regular shift; any unknown mode falls through to the
 * generic punch label.
 */
private fun remarkTypeLabel(item: TimeworkData): String {
    return when (item.mode) {
        "hour" -> if (item.onlyOver) "加班" else "正班"
        "time" -> "时间打卡"
        "rest" -> "休息"
        "leave" -> "请假"
        "day" -> "日结"
        else -> "打卡"
    }
}

/**
 * The branches mirror remarkTypeLabel, so a new mode needs a case in both to keep tag text and
 * color matched.
 */
private fun remarkTypeColor(item: TimeworkData): Color {
    return when (item.mode) {
        "hour" -> if (item.onlyOver) deleteColor else themeColor
        "time" -> Color(0xFF4A90D9)
        "rest" -> Color.Gray
        "leave" -> Color(0xFFE6A23C)
        "day" -> vipColor
        else -> themeColor
    }
}
