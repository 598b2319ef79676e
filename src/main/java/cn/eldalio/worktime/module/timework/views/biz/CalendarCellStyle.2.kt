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

/** 首页日历单元格样式 id */
object CalendarCellStyle {
    const val ORIGINAL = "original"
    const val WRAP = "wrap"
    const val INVERT = "invert"

    /**
     * Null and unknown ids fall back to ORIGINAL, so callers always get one of the three
     * constants.
     */
    fun normalize(styleId: String?): String =
        when (styleId) {
            WRAP, INVERT -> styleId
            else -> ORIGINAL
        }

    /** 包裹样式内层水平内边距 */
    val innerPad = 1.dp

    val rowGap = 1.dp

    /**
     * 外圈总高（不含外层额外 padding）：默认两行内容高度加上下默认 padding。
     */
    val totalHeight: Dp
        get() = contentHeight(ROW1, ISSUE_HEIGHT) + defaultPaddingTwoRow * 2

    /**
     * TIME_MONEY uses the 20dp row, every other mode the 42dp row.
     */
    fun rowHeight(displayMode: String): Dp =
        if (displayMode == DisplayModeId.TIME_MONEY) ISSUE_HEIGHT else ROW1

    /** 单行模式色块高度 = [rowHeight]，同占一行 */
    fun singleRowHeight(displayMode: String): Dp = rowHeight(displayMode)

    /** 内层总高（不含外圈 padding） */
    fun contentHeight(
        hourHeight: Dp,
        moneyHeight: Dp,
        case2ModeOff: Boolean = false,
    ): Dp =
        if (case2ModeOff) {
            // With the gap off, a fixed 20dp is added instead of padding and rowGap, e.g. 42 + 20
            // + 20 = 82dp.
            hourHeight + moneyHeight + ISSUE_HEIGHT
        } else {
            // INNER_PAD is an Int, so it is doubled before conversion: 16dp. Example: 42 + 16 + 1
            // + 20 = 79dp.
            hourHeight + (INNER_PAD * 2).dp + rowGap + moneyHeight
        }

    /** 单行：总高 = 色块高度 + 上下外圈 padding */
    fun totalHeight(blockHeight: Dp, isSingleRow: Boolean): Dp =
        blockHeight + padding(blockHeight).value.dp * 2

    /**
     * With the default pair 42dp and 20dp the money height is at most ISSUE_HEIGHT, so this takes
     * the single-row branch and returns 62dp, not the 97dp of the totalHeight property.
     */
    fun totalHeight(
        hourHeight: Dp,
        moneyHeight: Dp,
    ): Dp {
        // Any equal pair, or either block at or below 20dp, counts as one row, e.g. 30dp and 30dp
        // give 30 + 20 = 50dp.
        if (isSingleRow(hourHeight, moneyHeight)) {
            return hourHeight + 20.dp
        }
        // Two rows, e.g. 42dp and 30dp: 42 + 16 + 1 + 30 = 89dp, plus 9dp top and bottom = 107dp.
        return contentHeight(hourHeight, moneyHeight) + defaultPaddingTwoRow * 2
    }

    private const val INNER_PAD = 8

    val ISSUE_HEIGHT = 20.dp
    val ROW1 = 42.dp

    /** 外圈默认上下内边距（两行模式）= (42-20)/2 - 2 = 9 */
    private val defaultPaddingTwoRow = 9.dp

    private fun isSingleRow(
        hourHeight: Dp,
        moneyHeight: Dp,
    ): Boolean =
        hourHeight == moneyHeight ||
            hourHeight <= ISSUE_HEIGHT ||
            moneyHeight <= ISSUE_HEIGHT

    /** 外圈 padding，和色块居中 */
    fun padding(blockHeight: Dp): Dp = (ROW1 - blockHeight) / 2 - 2.dp

    /** 垂直 padding（按两块中较高者计算） */
    fun padding(topBlockHeight: Dp, bottomBlockHeight: Dp): Dp {
        val blockHeight = maxOf(topBlockHeight, bottomBlockHeight)
        // Only the taller block sets the padding, e.g. 30dp and 20dp give (42 - 30) / 2 - 2 = 4dp.
        // The value goes below zero once the taller block exceeds 38dp.
        return (ROW1 - blockHeight) / 2 - 2.dp
    }

    /** 指标文字行高（sp 数值），随色块高度与字体缩放变化 */
    fun metricLineHeight(blockHeight: Dp, fontScale: Float = 1f): Float =
        blockHeight.value * fontScale * 0.85f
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
    // Every style branch below compares against the normalized id, so an unknown style draws the
    // original look.
    val normalizedStyle = CalendarCellStyle.normalize(style)
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal

    when (normalizedStyle) {
        // gapOff has no effect here. The hour block has no background of its own and shows the
        // outer hourColor.
        CalendarCellStyle.WRAP -> {
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(totalHeight)
                        .background(hourColor, RoundedCornerShape(outerRadius)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 1dp side padding leaves a rim of hourColor around the money block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = CalendarCellStyle.innerPad),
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
                    // The 1dp gap shows hourColor between the two blocks.
                    Blank(CalendarCellStyle.rowGap)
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
            // With the gap off, only the outer corners are rounded, so the two blocks join into
            // one shape.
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
            // The caller's modifier comes first, so its own size or padding is applied before this
            // width and height.
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(CalendarCellStyle.contentHeight(hourHeight, moneyHeight, gapOff)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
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
                // The gap is drawn only when the blocks are separate. contentHeight receives
                // gapOff so the column height follows the same switch.
                if (!gapOff) Blank(CalendarCellStyle.rowGap)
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
                if (!gapOff) Blank(CalendarCellStyle.rowGap)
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
    // maxLines is 1, so a longer value is cut off rather than growing the block.
    androidx.compose.material3.Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        lineHeight =
            with(androidx.compose.ui.platform.LocalDensity.current) {
                // Line height is the block height times fontScale times 0.85, e.g. a 20dp block at
                // fontScale 1 gives 17sp.
                CalendarCellStyle
                    .metricLineHeight(blockHeight, fontScale = this.fontScale)
                    .sp
            },
        maxLines = 1,
    )
}
