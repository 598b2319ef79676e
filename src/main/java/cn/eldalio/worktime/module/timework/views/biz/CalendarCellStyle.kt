/*
 * Defines the calendar cell styles and draws one day cell as an hour block above a money block.
 * CalendarCellStyle holds the style keys and folds any stored value into one of them. It also
 * derives block, cell and line heights from font sizes and a fixed gap. CalendarCellStyleView
 * normalizes its style argument first, then picks one of three layouts. Every text goes through
 * MetricText, whose line height is tied to the height of the block it sits in. Outer heights are
 * built from the same hour and money heights the blocks use, so the blocks fill the cell.
 */
package cn.eldalio.worktime.module.timework.views.biz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.util.Blank

/**
 * 设置 - 日历 单元格 的样式（key / 归一化 / 尺寸）。
 */
object CalendarCellStyle {
    /** 左右并排 */
    const val SIDE = "side"

    /** 同列倒字 */
    const val INVERT = "invert"

    /** 折行上下 */
    const val WRAP = "wrap"

    /**
     * Vertical gap between the hour and money blocks; totalHeight counts it, and contentHeight
     * leaves it out when gapOff is set.
     */
    val RowGap = 2.dp
    /**
     * Plain Int that blockHeight adds to a font size; it becomes dp only after the sum is
     * converted.
     */
    const val BlockPad = 6

    /**
     * Horizontal inset of the inner column in the wrap layout, which leaves a strip of the outer
     * hour color visible beside the money block.
     */
    val InnerPad = 2.dp

    /** 预览块的紧凑字号 */
    const val PreviewFontSize = 9

    /** 未知值 → wrap。 */
    fun normalize(value: String?): String = when (value) {
        // Only the two stacked keys pass through unchanged; null, an empty string or any other
        // text becomes WRAP, so callers never get an unknown key back.
        SIDE -> SIDE
        INVERT -> INVERT
        else -> WRAP
    }

    /**
     * True for SIDE and INVERT; because of normalize, null or unknown values count as not stacked.
     */
    fun isStacked(value: String?): Boolean = normalize(value) != WRAP
    /**
     * Full cell height with the gap: hour 20.dp and money 16.dp give 38.dp.
     */
    fun totalHeight(hourHeight: Dp, moneyHeight: Dp): Dp = hourHeight + moneyHeight + RowGap

    /** 块内容高度：[gapOff] 时返回 hour+money，否则 total。 */
    fun contentHeight(hourHeight: Dp, moneyHeight: Dp, gapOff: Boolean): Dp {
        // Without the gap, the same blocks give 36.dp and the two blocks touch.
        if (gapOff) return hourHeight + moneyHeight
        return totalHeight(hourHeight, moneyHeight)
    }

    /**
     * A font size of 12 gives an 18.dp block.
     */
    fun blockHeight(fontSize: Int): Dp = (fontSize + BlockPad).dp
    /**
     * Dividing by fontScale cancels the scaling that sp applies: an 18.dp block at fontScale 1.5
     * gives 12, and 12.sp at that scale is 18.dp tall, so the line height follows the block height
     * as the system font size changes.
     */
    fun metricLineHeight(blockHeight: Dp, fontScale: Float): Float = blockHeight.value / fontScale
}

/**
 * 首页日历单个日期单元格：上方时间块，下方收入块。
 *
 * - 包裹（wrap）：外层以 [hourColor] 为底包住两块，收入块单独着 [moneyColor]，白字
 * - 反色（invert）：色块为 alpha 0.2 的浅色底，文字用对应颜色
 * - 其余（原始）：彩色色块 + 白字
 */
@Composable
fun CalendarCellStyleView(
    hourText: AnnotatedString,
    moneyText: String,
    hourColor: Color,
    moneyColor: Color,
    style: String,
    gapOff: Boolean,
    bold: Boolean,
    hourFontSize: TextUnit,
    moneyFontSize: TextUnit,
    hourHeight: Dp,
    moneyHeight: Dp,
    totalHeight: Dp =
        CalendarCellStyle.totalHeight(
            hourHeight,
            moneyHeight,
        ),
    /** 外层容器圆角（包裹样式） */
    outerRadius: Dp = 4.dp,
    /** 包裹样式中收入块圆角 */
    innerRadius: Dp = 3.dp,
    /** 原始/反色样式的色块圆角 */
    blockRadius: Dp = 4.dp,
    modifier: Modifier = Modifier,
) {
    // SIDE has no branch of its own below, so after normalizing it falls into the else layout.
    val normalizedStyle = CalendarCellStyle.normalize(style)
    // Both texts get the same weight in every layout.
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal

    when (normalizedStyle) {
        // Wrap ignores gapOff: the gap is always drawn, and the height comes from the totalHeight
        // parameter, not from contentHeight.
        CalendarCellStyle.WRAP -> {
            // The outer column supplies the hour block's color, since the hour Box has no
            // background of its own.
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(totalHeight)
                        .background(hourColor, RoundedCornerShape(outerRadius)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = CalendarCellStyle.InnerPad),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(hourHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        MetricText(
                            text = hourText,
                            color = Color.White,
                            fontSize = hourFontSize,
                            blockHeight = hourHeight,
                            fontWeight = weight,
                        )
                    }
                    Blank(CalendarCellStyle.RowGap)
                    // Only the money block carries its own fill here, rounded with innerRadius
                    // rather than outerRadius.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(moneyHeight)
                            .background(moneyColor, RoundedCornerShape(innerRadius)),
                        contentAlignment = Alignment.Center,
                    ) {
                        MetricText(
                            text = AnnotatedString(moneyText),
                            color = Color.White,
                            fontSize = moneyFontSize,
                            blockHeight = moneyHeight,
                            fontWeight = weight,
                        )
                    }
                }
            }
        }

        CalendarCellStyle.INVERT -> {
            // With gapOff, the hour block rounds only its top corners and the money block only its
            // bottom ones, so the two touch and read as one rounded block; with the gap, each
            // block is fully rounded.
            val hourShape =
                if (gapOff) {
                    RoundedCornerShape(topStart = blockRadius, topEnd = blockRadius)
                } else {
                    RoundedCornerShape(blockRadius)
                }
            val moneyShape =
                if (gapOff) {
                    RoundedCornerShape(bottomStart = blockRadius, bottomEnd = blockRadius)
                } else {
                    RoundedCornerShape(blockRadius)
                }
            // Height comes from contentHeight with the same gapOff flag, so it includes RowGap
            // only when the gap is drawn.
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(CalendarCellStyle.contentHeight(hourHeight, moneyHeight, gapOff)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 0.2 alpha copy of the color gives a light tint, and the text takes the full
                // color instead of white.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(hourHeight)
                            .background(hourColor.copy(alpha = 0.2f), hourShape),
                    contentAlignment = Alignment.Center,
                ) {
                    MetricText(
                        text = hourText,
                        color = hourColor,
                        fontSize = hourFontSize,
                        blockHeight = hourHeight,
                        fontWeight = weight,
                    )
                }
                // This must follow the same gapOff test as contentHeight above, or the two blocks
                // would overflow the fixed-height column or leave slack in it.
                if (!gapOff) Blank(CalendarCellStyle.RowGap)
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(moneyHeight)
                            .background(moneyColor.copy(alpha = 0.2f), moneyShape),
                    contentAlignment = Alignment.Center,
                ) {
                    MetricText(
                        text = AnnotatedString(moneyText),
                        color = moneyColor,
                        fontSize = moneyFontSize,
                        blockHeight = moneyHeight,
                        fontWeight = weight,
                    )
                }
            }
        }

        else -> {
            // Uses the same shapes and gap rules as the invert branch; only the fills and text
            // colors differ.
            val hourShape =
                if (gapOff) {
                    RoundedCornerShape(topStart = blockRadius, topEnd = blockRadius)
                } else {
                    RoundedCornerShape(blockRadius)
                }
            val moneyShape =
                if (gapOff) {
                    RoundedCornerShape(bottomStart = blockRadius, bottomEnd = blockRadius)
                } else {
                    RoundedCornerShape(blockRadius)
                }
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(CalendarCellStyle.contentHeight(hourHeight, moneyHeight, gapOff)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Solid hourColor fill with white text on top.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(hourHeight)
                            .background(hourColor, hourShape),
                    contentAlignment = Alignment.Center,
                ) {
                    MetricText(
                        text = hourText,
                        color = Color.White,
                        fontSize = hourFontSize,
                        blockHeight = hourHeight,
                        fontWeight = weight,
                    )
                }
                if (!gapOff) Blank(CalendarCellStyle.RowGap)
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(moneyHeight)
                            .background(moneyColor, moneyShape),
                    contentAlignment = Alignment.Center,
                ) {
                    MetricText(
                        text = AnnotatedString(moneyText),
                        color = Color.White,
                        fontSize = moneyFontSize,
                        blockHeight = moneyHeight,
                        fontWeight = weight,
                    )
                }
            }
        }
    }
}

/** 指标文字：居中单行，行高随色块高度与字体缩放计算。 */
@Composable
private fun MetricText(
    text: AnnotatedString,
    color: Color,
    fontSize: TextUnit,
    blockHeight: Dp,
    fontWeight: FontWeight,
) {
    // Fills the block width and centers the text, and maxLines of 1 keeps it to the single line
    // whose height is computed below.
    androidx.compose.material3.Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        lineHeight =
            with(androidx.compose.ui.platform.LocalDensity.current) {
                // Reads fontScale from the current density so the sp value offsets system font
                // scaling, as worked out in metricLineHeight.
                CalendarCellStyle
                    .metricLineHeight(blockHeight, fontScale = this.fontScale)
                    .sp
            },
        maxLines = 1,
    )
}
