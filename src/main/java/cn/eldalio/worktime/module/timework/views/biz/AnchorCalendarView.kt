/*
 * Estimates and draws the event list inside one day cell of the large-cell calendar, driven by the
 * display switches in AnchorCalendarConfig. The height functions count the same lines that
 * AnchorCalendarEventRow renders, in the same order, so the cell height computed before layout
 * matches what Compose later draws. Text sizes go through fixedAnchorFontSize, which cancels the
 * system font scale, so a font size of N sp takes about N dp and the dp line heights used in the
 * estimates stay valid. Any new line added to the row must also be counted in
 * anchorEventBlockHeight.
 */
package cn.eldalio.worktime.module.timework.views.biz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarConfig
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarEvent
import cn.eldalio.worktime.ui.theme.remixicon
import cn.eldalio.worktime.util.color

/**
 * 主播日历格式大格渲染。
 *
 * 设置项从 [AnchorCalendarConfig] 读取：
 * - 员工名 → 事件标题文字（受 fontSize 控制）。
 * - 起始时间 → 勾选后展示 beginTime（为空时不显示）。
 * - 结束时间 → 勾选后追加 endTime。
 * - 结算标记 / 时长 / 金额 → 各自开关控制；事件数受 realMaxItems 限制。
 */
// event 格内留白
private val BLOCK_PADDING = 2.dp
private val BLOCK_GAP = 1.dp

// 高度估算用的行高与间距
val ANCHOR_SHIFT_ROW = 12.dp
/**
 * Public so that callers laying out a cell with a shift row can reserve the same 12 + 5 = 17 dp
 * that anchorCalendarCellHeight adds.
 */
val ANCHOR_SHIFT_GAP = 5.dp
private val DATE_LINE = 21.dp
private val DOTS_LINE = 4.dp
private val CELL_PADDING = 6.dp

/**
 * Clamps the configured size to 9..20; for example, 30 becomes 20 and 6 becomes 9.
 */
internal fun anchorTitleFontSize(config: AnchorCalendarConfig): Int {
    return config.fontSize.coerceIn(9, 20)
}

/**
 * Body text is two points smaller than the title with a floor of 7; for example, a title of 14
 * gives 12, and the minimum title of 9 gives exactly 7.
 */
internal fun anchorTextFontSize(config: AnchorCalendarConfig): Int {
    return (anchorTitleFontSize(config) - 2).coerceAtLeast(7)
}

/**
 * Line height in dp equals the font size number, which holds only because fixedAnchorFontSize
 * removes font scaling.
 */
internal fun anchorTitleLine(config: AnchorCalendarConfig): Dp = anchorTitleFontSize(config).dp

internal fun anchorTextLine(config: AnchorCalendarConfig): Dp = anchorTextFontSize(config).dp

@Composable
private fun fixedAnchorFontSize(fontSize: Int): TextUnit {
    val density = LocalDensity.current
    // Dividing by fontScale cancels the user's system font scale; at fontScale 1.3, 13 sp becomes
    // 10 sp and renders at the size of 13 dp.
    return (fontSize.sp.value / density.fontScale).sp
}

/**
 * Shared by the estimate and the renderer, so both agree on when the begin-time line exists.
 */
internal fun anchorBeginText(event: AnchorCalendarEvent, config: AnchorCalendarConfig): String {
    if (!config.showBeginTime) return ""
    return if (event.beginTime.isNotEmpty()) event.beginTime else ""
}

internal fun anchorEventBlockHeight(
    event: AnchorCalendarEvent,
    config: AnchorCalendarConfig,
    titleLine: Dp = anchorTitleLine(config),
    textLine: Dp = anchorTextLine(config),
    blockPadding: Dp = BLOCK_PADDING * 2,
): Dp {
    // Counts lines under the same conditions and in the same order as AnchorCalendarEventRow; the
    // amount still counts when it is masked, because masking only replaces the text.
    var lines = 0
    if (config.showSalaryName || event.alwaysShowTitle) lines++
    if (anchorBeginText(event, config).isNotEmpty()) lines++
    if (config.showEndTime && event.endTime.isNotEmpty()) lines++
    if (config.showDuration && event.durationText.isNotEmpty()) lines++
    if (config.showAmount && event.amountText.isNotEmpty()) lines++
    if (lines <= 0) return blockPadding
    // The first counted line is charged at title height and the rest at text height; for example,
    // font 14 with 3 lines gives 14 + 12 × 2 + 4 padding = 42 dp.
    return titleLine + textLine * (lines - 1) + blockPadding
}

/**
 * 估算某天格子里事件列表占用的总高度（逼近实际渲染）。
 */
internal fun anchorEventsHeight(
    events: List<AnchorCalendarEvent>,
    config: AnchorCalendarConfig,
): Dp {
    // An empty day reserves no event space and no gaps.
    if (events.isEmpty()) return 0.dp
    val maxItems = config.realMaxItems()
    val shown = events.take(maxItems)
    val hidden = events.size - shown.size
    var total = 0.dp
    var count = 0
    shown.forEach {
        total += anchorEventBlockHeight(it, config)
        count++
    }
    // Overflow takes one text line for the "+N" label; for example, 5 events with a limit of 3
    // give 3 blocks, 1 label and 3 gaps.
    if (hidden > 0) {
        total += anchorTextLine(config)
        count++
    }
    // 事件块之间有 BLOCK_GAP 间距
    if (count > 1) total += BLOCK_GAP * (count - 1)
    return total
}

/**
 * 用事件列表算出格子行高，不低于 normalHeight。
 *
 * @param events 当天事件列表。
 */
internal fun anchorCalendarCellHeight(
    events: List<AnchorCalendarEvent>,
    config: AnchorCalendarConfig,
    normalHeight: Dp,
    shiftRow: Boolean = false,
): Dp {
    // The fixed parts add up to 21 + 4 + 6 = 31 dp above and below the events.
    var height = DATE_LINE + DOTS_LINE + anchorEventsHeight(events, config) + CELL_PADDING
    if (shiftRow) height += ANCHOR_SHIFT_ROW + ANCHOR_SHIFT_GAP
    // The result is never shorter than normalHeight, so sparse days keep the standard row height.
    return if (height > normalHeight) height else normalHeight
}

/**
 * 加载中的格子行高：用 realMaxItems 个示例事件按最大高度估算。
 */
internal fun anchorLoadingCellHeight(
    config: AnchorCalendarConfig,
    normalHeight: Dp,
): Dp {
    // Outside this mode, cells use the normal height unchanged.
    if (!config.mode) return normalHeight
    val maxLen = config.realMaxItems()
    // Every optional text field is non-empty, so each line enabled in the config is counted,
    // giving the tallest block those switches allow.
    val sampleBlock = AnchorCalendarEvent(
        id = "loading",
        title = "直播时薪",
        beginTime = "09:00",
        endTime = "12:00",
        durationText = "3小时",
        amountText = "399.99",
    )
    // The same instance is repeated up to the item limit, so no "+N" line is added.
    val sampleEvents = List(maxLen) { sampleBlock }
    return anchorCalendarCellHeight(sampleEvents, config, normalHeight)
}

/**
 * 大格事件文本渲染。
 *
 * 每个能力由 [AnchorCalendarConfig] 单独控制，渲染顺序稳定：
 * 员工名（标题，仅开关开启或 alwaysShowTitle）→ 起始时间 / 结束时间 / 时长 / 金额（各自开关）。
 *
 * @param config 主播日历大格配置。
 * @param maskMoney 隐私模式下金额打星号。
 */
@Composable
internal fun AnchorCalendarEventsView(
    events: List<AnchorCalendarEvent>,
    config: AnchorCalendarConfig,
    maskMoney: Boolean,
    colorOf: (String) -> String,
) {
    val maxLen = config.realMaxItems()
    val shownEvents = events.take(maxLen)
    // This must match the hidden count in anchorEventsHeight, or the label and its reserved line
    // fall out of step.
    val hiddenCount = events.size - shownEvents.size
    // 事件块之间留 BLOCK_GAP 间距，避免紧贴
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BLOCK_GAP),
        horizontalAlignment = Alignment.Start,
    ) {
        shownEvents.forEach { event ->
            AnchorCalendarEventRow(event, config, maskMoney, colorOf)
        }
        if (hiddenCount > 0) {
            Text(
                text = "+$hiddenCount",
                fontSize = fixedAnchorFontSize(anchorTextFontSize(config)),
                lineHeight = fixedAnchorFontSize(anchorTextFontSize(config)),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun AnchorCalendarEventRow(
    event: AnchorCalendarEvent,
    config: AnchorCalendarConfig,
    maskMoney: Boolean,
    colorOf: (String) -> String,
) {
    // An explicit color wins; an empty one falls back to the caller's lookup by colorKey.
    val eventColor = event.color.ifEmpty { colorOf(event.colorKey) }
    // Box lets the settle mark overlay the top-left corner without adding a line, so the height
    // estimate ignores it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color(eventColor).copy(alpha = 0.85f), RoundedCornerShape(3.dp))
                .padding(horizontal = 3.dp, vertical = BLOCK_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 顺序严格为"员工名 → 起始时间 → 结束时间 → 时长 → 金额"
            // 员工名：受 showSalaryName 或 alwaysShowTitle 控制
            if (config.showSalaryName || event.alwaysShowTitle) {
                // 粗体
                Text(
                    text = event.title,
                    fontSize = fixedAnchorFontSize(anchorTitleFontSize(config)),
                    fontWeight = FontWeight.Bold,
                    lineHeight = fixedAnchorFontSize(anchorTitleFontSize(config)),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // 起始时间：受 showBeginTime 控制
            val beginText = anchorBeginText(event, config)
            if (beginText.isNotEmpty()) {
                AnchorEventText(beginText, config)
            }
            // 结束时间：受 showEndTime 控制
            if (config.showEndTime && event.endTime.isNotEmpty()) {
                AnchorEventText(event.endTime, config)
            }
            // 时长：受 showDuration 控制
            if (config.showDuration && event.durationText.isNotEmpty()) {
                AnchorEventText(event.durationText, config)
            }
            // 金额：受 showAmount 控制
            if (config.showAmount && event.amountText.isNotEmpty()) {
                // Masking keeps the line so the block height does not change with privacy mode.
                AnchorEventText(if (maskMoney) "**" else event.amountText, config)
            }
        }
        // 结算标记：受 showSettleMark 控制，左上角渲染 Remix 图标
        if (config.showSettleMark && event.settled) {
            // A 5 sp icon glyph drawn over the padding corner.
            Text(
                text = "\uEB81",
                fontFamily = remixicon,
                color = Color.White,
                fontSize = 5.sp,
                lineHeight = 5.sp,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 1.dp, top = 1.dp)
            )
        }
    }
}

@Composable
private fun AnchorEventText(text: String, config: AnchorCalendarConfig) {
    // The same fixed size is used for both font and line height, so each line is exactly the dp
    // height assumed by anchorTextLine.
    Text(
        text = text,
        fontSize = fixedAnchorFontSize(anchorTextFontSize(config)),
        lineHeight = fixedAnchorFontSize(anchorTextFontSize(config)),
        color = Color.White,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
