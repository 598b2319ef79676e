package cn.eldalio.worktime.module.timework.views.biz

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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

    val RowGap = 2.dp
    const val BlockPad = 6

    val InnerPad = 2.dp

    /** 预览块的紧凑字号 */
    const val PreviewFontSize = 9

    /** 未知值 → wrap。 */
    fun normalize(value: String?): String = when (value) {
        SIDE -> SIDE
        INVERT -> INVERT
        else -> WRAP
    }

    /**
     * Only wrap counts as not stacked, so null and unknown values, which normalize to wrap, are
     * never stacked.
     */
    fun isStacked(value: String?): Boolean = normalize(value) != WRAP
    fun totalHeight(hourHeight: Dp, moneyHeight: Dp): Dp = hourHeight + moneyHeight + RowGap

    /** 块内容高度：[gapOff] 时返回 hour+money，否则 total。 */
    fun contentHeight(hourHeight: Dp, moneyHeight: Dp, gapOff: Boolean): Dp {
        if (gapOff) return hourHeight + moneyHeight
        return totalHeight(hourHeight, moneyHeight)
    }

    /**
     * A font size of 12 gives an 18.dp block.
     */
    fun blockHeight(fontSize: Int): Dp = (fontSize + BlockPad).dp
    /**
     * Undoes font scaling: an 18.dp block at fontScale 1.5 gives 12.
     */
    fun metricLineHeight(blockHeight: Dp, fontScale: Float): Float = blockHeight.value / fontScale
}
