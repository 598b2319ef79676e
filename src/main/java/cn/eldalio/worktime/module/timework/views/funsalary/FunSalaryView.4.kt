package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank

private val FunRestOrange = Color(0xFFFF9800)

/**
 * 帮助卡片内容区：N 行独立条目，前置 • 符号，每条后留 8dp 空隙
 */
@Composable
private fun funHelpCard(items: List<String>) {
    GroupView {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 14.dp),
        ) {
            items.forEach { line ->
                Row(verticalAlignment = Alignment.Top) {
                    Text("•", color = Color.Gray, fontSize = 12.sp)
                    Blank(6.dp)
                    Text(line, color = Color.Gray, fontSize = 12.sp, lineHeight = 18.sp)
                }
                // The 8dp gap is added after every item, including the last.
                Blank(8.dp)
            }
        }
    }
}

/**
 * 工时时间轴条：每段按 (from,to) 比例定位并上色。
 * - work: [workColor]；rest: [restColor]；restPlan: [restPlanColor]（淡色）。
 * - 外壳为 6dp 高的圆角灰色轨；segments 为空时仅显示轨色。
 */
@Composable
fun FunWorkdayProgressBar(
    segments: List<FunSalaryCalc.TimelineSegment>,
    workColor: Color = themeColor,
    restColor: Color = FunRestOrange,
    restPlanColor: Color = FunRestOrange.copy(alpha = 0.35f),
    trackColor: Color = Color.Gray.copy(alpha = 0.2f),
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background and the drawing, so both the grey track and every
    // segment get the 3dp rounded ends. Anything drawn outside the bar is cut off.
    Canvas(
        modifier =
            modifier
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(trackColor),
    ) {
        // Segments are drawn in list order, so a later segment covers an earlier one where they
        // overlap.
        for (seg in segments) {
            // Any kind other than rest or restPlan, including unknown ones, is drawn in the work
            // color.
            val color =
                when (seg.kind) {
                    "rest" -> restColor
                    "restPlan" -> restPlanColor
                    else -> workColor
                }
            // from and to are fractions of the bar width. For example, on a 200px bar, from 0.25
            // and to 0.5 gives startX 50 and width 50.
            val startX = size.width * seg.from.toFloat()
            val width = size.width * (seg.to - seg.from).toFloat()
            // Skips zero-length and reversed segments (to <= from), so they draw nothing.
            if (width <= 0f) continue
            drawRect(
                color = color,
                topLeft = Offset(startX, 0f),
                size = Size(width, size.height),
            )
        }
    }
}
