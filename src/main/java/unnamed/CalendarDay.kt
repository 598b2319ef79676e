/*
 * Renders a horizontally paged calendar, its loading skeleton and the per-day cells.
 * CalendarScreen drives a LazyRow whose custom fling behavior snaps at most one page away from
 * settledIndexState. A snapshotFlow collector rewrites that state each time the first visible
 * index changes, and it also sets the page's first day as the master view model's focus date. Two
 * more effects keep things in step: one scrolls to the page for currentDate, and the other calls
 * onPageChanged with reCache when display settings change. MonthCalendarView sizes each week row
 * with anchorRowHeight and draws a DayCell per day. Each DayCell overlays a DaySettleMark on its
 * date, labels, tag dots, shift row and content.
 */
package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.views.biz.AnchorCalendarEventsView
import cn.eldalio.worktime.module.timework.views.biz.TimeworkShiftCellRow
import cn.eldalio.worktime.module.timework.views.biz.anchorCalendarCellHeight
import cn.eldalio.worktime.model.MonthDateInfo
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.mainBg
import cn.eldalio.worktime.util.mlog
import cn.qsfty.worktime.component.CalendarHeaderView
import cn.qsfty.worktime.component.VerticalView

import java.util.Date

import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Fill color of the award dot, which is always drawn first among the tag dots in both DayDateDots
 * and DayDateDotsInline.
 */
private val AwardDotGreen = Color(0xFF45B649)

/**
 * 日历日期固定字号，不随系统字体缩放。
 */
@Composable
private fun fixedCalendarDateFontSize(sizeSp: Int): TextUnit {
    val density = LocalDensity.current
    // Dividing by fontScale cancels the scaling that sp applies. With sizeSp 14 and fontScale 1.3
    // this returns about 10.77sp, which renders at the same pixel size as 14sp at scale 1.0.
    return (sizeSp.sp.value / density.fontScale).sp
}

/** 日历横向分页，按拖动距离/速度吸附到整页 + spring 对齐 */
@Composable
fun CalendarScreen(
    dataModel: TimeworkMasterViewModel,
    content: @Composable (TimeworkShownData) -> Unit,
) {
    // monthCache is collected as State and passed unread to calendarRowItems, so it is read inside
    // that item builder.
    val viewModel: CalendarViewModel = viewModel()
    val monthDataMap = viewModel.monthCache.collectAsState()
    // When festivals are hidden, an empty map goes to the stats and paging calls, so holiday data
    // is ignored there.
    val festivalData = if (dataModel.appConfig.showFestival) dataModel.holidayMap else emptyMap()
    // Uses the same date-to-index mapping as the currentDate effect below, so the first frame
    // already shows the page for currentDate.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.getIndexForDate(
            dataModel.currentDate,
            dataModel.appConfig.statDay,
            dataModel.appConfig.statMonthMode
        )
    )
    // Shared with the pointerInput modifier on the LazyRow. performFling compares its dx and dy to
    // decide whether the gesture was mostly horizontal.
    val gestureTracker = remember { CalendarGestureTracker() }
    // The page a snap is measured from. It is seeded with the initial index and overwritten by the
    // snapshotFlow collector below. A negative value makes performFling fall back to the current
    // first visible index.
    val settledIndexState = remember { mutableStateOf(listState.firstVisibleItemIndex) }
    // 需要左右滑动的速度和距离
    val density = LocalDensity.current
    val minDistancePx = with(density) { 32.dp.toPx() }
    val flickVelocityPx = with(density) { 500.dp.toPx() }
    val distanceThresholdFraction = 0.1f
    // The pixel thresholds are keys, so a density change rebuilds the behavior with fresh values.
    val distanceSnapBehavior = remember(listState, gestureTracker, settledIndexState, minDistancePx, flickVelocityPx) {
        object : FlingBehavior {
            override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
                val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return 0f
                val itemSize = firstItem.size.toFloat()
                // With no measured item or a zero width there is no page size. Returning 0f leaves
                // no velocity for any further fling.
                if (itemSize <= 0) return 0f

                val firstIndex = listState.firstVisibleItemIndex
                val offset = listState.firstVisibleItemScrollOffset
                val lastPage = settledIndexState.value.let { if (it >= 0) it else firstIndex }

                // Absolute scroll positions in pixels, taking every page to be as wide as the
                // first visible one.
                val currentTarget = firstIndex * itemSize + offset
                val basePixel = lastPage * itemSize
                val offsetFromBase = currentTarget - basePixel

                val isHorizontal = gestureTracker.dx.absoluteValue > gestureTracker.dy.absoluteValue
                val fastFling = initialVelocity.absoluteValue >= flickVelocityPx
                // At density 2.75 with a 1080 px page, minDistancePx is 88 and the 10% fraction is
                // 108. The drag must therefore move at least 108 px, unless the release velocity
                // reaches 500dp (1375 px) per second.
                val farEnough = offsetFromBase.absoluteValue >= max(distanceThresholdFraction * itemSize, minDistancePx)

                // Direction comes from where the content sits relative to the base page, not from
                // the velocity sign, and is at most one page. A mostly vertical gesture, or a
                // short slow drag, resets it to 0 so the list springs back to lastPage.
                var direction = if (offsetFromBase > 0f) 1 else if (offsetFromBase < 0f) -1 else 0
                if (!isHorizontal || (!fastFling && !farEnough)) direction = 0

                val targetPage = lastPage + direction

                // 目标页的吸附位置
                val targetPixel = basePixel + direction * itemSize
                // Example: lastPage 3, page 1080 px, content dragged forward 150 px. Then
                // currentTarget is 3390, basePixel 3240, direction 1, targetPixel 4320 and delta
                // 930.
                val delta = targetPixel - currentTarget
                // Below half a pixel there is nothing to animate. This also returns before the
                // final alignment below.
                if (delta.absoluteValue < 0.5f) return 0f

                // animate reports absolute values from 0 to delta, so scrollBy receives only the
                // step since the previous frame.
                var prevValue = 0f
                // 用临界阻尼 spring 滚动到目标位置
                animate(
                    initialValue = 0f,
                    targetValue = delta,
                    animationSpec = spring(
                        dampingRatio = 1.0f,     // 1.0f: 临界阻尼，不回弹
                        stiffness = Spring.StiffnessMedium // 1500f
                    )
                ) { value, _ ->
                    scrollBy(value - prevValue)
                    prevValue = value
                }

                // 动画结束后精确对齐到目标页
                val remaining = targetPage * itemSize -
                    (listState.firstVisibleItemIndex * itemSize + listState.firstVisibleItemScrollOffset)
                // The spring may end slightly off, or the list may not consume every step, for
                // example at its bounds. The pixels still missing to targetPage are therefore
                // scrolled in one jump, using the same 0.5 px threshold as the early return.
                if (remaining.absoluteValue >= 0.5f) scrollBy(remaining)
                return 0f
            }
        }
    }
    // Read only when the settings effect below launches, which gives onPageChanged the page
    // visible at that moment.
    val currentVisibleIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    // 可见页变化后固化 settledIndexState，作为下次吸附的基准页
    LaunchedEffect(Unit) {
        // Emits the initial index and then each distinct change, whether it comes from drags,
        // flings or scrollToItem.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index ->
                settledIndexState.value = index
                // When getStatsForIndex returns null, the focus date is left unchanged.
                val stats = viewModel.getStatsForIndex(
                    index, dataModel.appConfig.isMondayFirst,
                    dataModel.appConfig.statDay, dataModel.appConfig.statMonthMode, festivalData
                )
                if (stats != null) {
                    // The page's firstDayIso string is parsed as UTC into a Date before it becomes
                    // the focus date.
                    dataModel.setFocusDate(MyDateTool.parseUTCForDateObject(stats.firstDayIso))
                }
            }
    }

    // 只有当外部点击切换日期（currentDate 改变）时，才让 LazyRow 自愈定位
    LaunchedEffect(dataModel.currentDate, dataModel.appConfig.statDay, dataModel.appConfig.statMonthMode) {
        val targetIndex = viewModel.getIndexForDate(dataModel.currentDate, dataModel.appConfig.statDay, dataModel.appConfig.statMonthMode)
        // Comparing with the first visible index avoids a redundant jump when the list is already
        // on the target page. scrollToItem jumps without animation, and the collector above then
        // updates settledIndexState.
        if (targetIndex != listState.firstVisibleItemIndex) {
            listState.scrollToItem(targetIndex)
        }
    }
    // 配置 (beginDay / 周月模式 / 节日 / 自定义日) 变化时重新 onPageChanged
    LaunchedEffect(
        dataModel.appConfig.beginDay,
        dataModel.appConfig.statDay,
        dataModel.appConfig.statMonthMode,
        dataModel.appConfig.showFestival,
        dataModel.holidayMap,
        dataModel.lastHomeCheckDay,
    ) {
        mlog("beginDayChanged", dataModel.appConfig.isMondayFirst)
        // festivalData read here is current, because showFestival and holidayMap are both keys of
        // this effect.
        viewModel.onPageChanged(
            currentIndex = currentVisibleIndex,
            hintIsMondayFirst = dataModel.appConfig.isMondayFirst,
            mStartDay = dataModel.appConfig.statDay,
            monthMode = dataModel.appConfig.statMonthMode,
            hol = festivalData,
            reCache = true
        )
    }
    GroupView(padding = 0.dp) {
        CalendarHeaderView(isMondayFirst = dataModel.appConfig.isMondayFirst)
        // pointerInput hands each gesture to trackCalendarGestures with the shared tracker, and
        // distanceSnapBehavior takes over on release.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) { trackCalendarGestures(gestureTracker) },
            state = listState,
            flingBehavior = distanceSnapBehavior,
        ) {
            calendarRowItems(dataModel, content, monthDataMap)
        }
        TwoColumnView {
            calendarFooter(dataModel)
        }
    }
}

/** 日历加载占位态 */
@Composable
fun CalendarLoadingCard(dataModel: TimeworkMasterViewModel) {
    GroupView(padding = 0.dp) {
        CalendarHeaderView(isMondayFirst = dataModel.appConfig.isMondayFirst)
        // Uses the same allSize height as a full week row of the real calendar.
        LoadingView(cellHeight = dataModel.appConfig.allSize())
        // The today placeholder appears only when the focused date's string differs from today's.
        CalendarLoadingFooter(
            showToday = dateStr(dataModel.focusDate) != MyDateTool.toDateString(Date())
        )
    }
}

/** 统一加载占位 */
@Composable
fun LoadingView(cellHeight: Dp = 60.dp) {
    // Cards are filled with the surface color and the bars with surfaceVariant at 75% alpha. The
    // border uses the card color, so it blends into the fill.
    val cardColor = MaterialTheme.colorScheme.surface
    val shimmerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.75f)
    Column(
        modifier = Modifier.padding(0.dp),
    ) {
        // Six week rows of seven equal-width cells, each row followed by Blank(2.dp). Each cell
        // holds three bars of decreasing width: 20dp, 82% and 62%.
        repeat(6) { weekIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                repeat(7) { dayIndex ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(cellHeight)
                            .padding(horizontal = 2.dp, vertical = 3.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    width = 1.dp,
                                    color = cardColor,
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .background(
                                    color = cardColor,
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 8.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(12.dp)
                                    .background(shimmerColor,  RoundedCornerShape(4.dp))
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.82f)
                                    .height(16.dp)
                                    .background(shimmerColor, RoundedCornerShape(4.dp))
                            )
                            Spacer(modifier = Modifier.height(5.dp))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.62f)
                                    .height(12.dp)
                                    .background(shimmerColor, RoundedCornerShape(4.dp))
                            )
                        }
                    }
                }
            }
            Blank(2.dp)
        }
    }
}

/** 加载态日历下方按钮 */
@Composable
private fun CalendarLoadingFooter(showToday: Boolean) {
    TwoColumnView {
        // Icon code points are passed straight to IconView. The previous-month chip puts its icon
        // before the label, and the next-month chip puts it after.
        LoadingFooterChip(label = "上个月", icon = 0xEA60, iconFirst = true)
        if (showToday) {
            // The today placeholder is plain text in half-alpha deleteColor, centred in a 60 by
            // 30dp rounded box.
            Text(
                text = "今天",
                modifier = Modifier
                    .mainBg(cornerRadius = 6.dp)
                    .width(60.dp)
                    .height(30.dp)
                    .wrapContentSize(),
                color = deleteColor.copy(0.5f),
                fontSize = 12.sp,
            )
        }
        LoadingFooterChip(label = "下个月", icon = 0xEA6C, iconFirst = false)
    }
}

@Composable
private fun LoadingFooterChip(label: String, icon: Int, iconFirst: Boolean) {
    // Icon and label are both drawn in 60% alpha gray. iconFirst only swaps their order around the
    // 3dp gap.
    Row(
        modifier = Modifier
            .mainBg(cornerRadius = 6.dp)
            .padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconFirst) {
            IconView(icon, color = Color.Gray.copy(0.6f))
            Blank(3.dp)
            Text(label, color = Color.Gray.copy(0.6f), fontSize = 12.sp)
        } else {
            Text(label, color = Color.Gray.copy(0.6f), fontSize = 12.sp)
            Blank(3.dp)
            IconView(icon, color = Color.Gray.copy(0.6f))
        }
    }
}

// 用于显示日历
@Composable
fun MonthCalendarView(
    state: MonthUiState.Success,
    dataModel: TimeworkMasterViewModel,
    content: @Composable (TimeworkShownData) -> Unit,
) {
    Column(
        modifier = Modifier.padding(0.dp),
    ) {
        val days = state.days
        // Always composes seven rows. Rows past days.size hold only weight spacers with no height,
        // plus Blank(2.dp).
        repeat(7) { weekIndex ->
            // 本周是否需要整行显示班制
            val rowShowsShift = dataModel.appConfig.shiftConfig.enabled &&
                dataModel.appConfig.showShiftInCell &&
                weekIndex < days.size
            // Computed once per week, so all seven cells in the row share the same minimum height.
            val cellHeight = anchorRowHeight(dataModel, days, weekIndex, rowShowsShift)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                repeat(7) { dayIndex ->
                    if (weekIndex < days.size) {
                        // Each week list must hold at least seven entries, since dayIndex runs
                        // from 0 to 6.
                        DayCell(
                            it = days[weekIndex][dayIndex],
                            modifier = Modifier.weight(1f),
                            dataModel = dataModel,
                            content = content,
                            cellHeight = cellHeight,
                            rowShowsShift = rowShowsShift,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            // 行间间距
            if (dataModel.appConfig.showHLine && weekIndex < days.size - 1) {
                Blank(2.dp)
                // An empty Text with a background serves as the 1dp full-width line.
                Text(
                    "",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .fillMaxWidth()
                        .height(1.dp)
                )
                Blank(2.dp)
            } else {
                Blank(2.dp)
            }
        }
    }
}

/** 某周行高：有数据时为完整高度，否则为空行高度；锚点模式下按锚点日历事件增高 */
@Composable
private fun anchorRowHeight(
    model: TimeworkMasterViewModel,
    list: List<List<MonthDateInfo>>,
    i: Int,
    showShift: Boolean,
): Dp {
    // Out-of-range weeks get the full height, but MonthCalendarView passes no height to any cell
    // in those rows.
    if (i >= list.size) {
        return model.appConfig.allSize()
    }
    val week = list[i]
    // A day has data when it is a real day (non-empty day string) and its shown data is non-empty,
    // or marked leave or rest. Padding days never count.
    val hasData = week.any { info ->
        if (info.day != "") {
            val data = model.fetchShownData(info.date)
            !(data.isEmpty() && !data.leave && !data.rest)
        } else false
    }
    // emptySize depends on whether the row shows shifts.
    var cellHeight = if (hasData) model.appConfig.allSize() else model.appConfig.emptySize(showShift)
    val anchorCfg = model.appConfig.anchorCalendarConfig
    // Without anchor mode, the row height is only the full or the empty size.
    if (!anchorCfg.mode) return cellHeight
    // 取本周各日锚点事件所需高度的最大值
    for (one in week) {
        if (one.day != "") {
            // remember runs inside the loop for real days only, so each keeps its own event list
            // keyed by its date, both data maps and the mode.
            val events = remember(one.date, model.workDataMap, model.awardDataMap, anchorCfg.mode) {
                val dateStr = MyDateTool.toDateString(one.date)
                model.anchorCalendarEvents(dateStr)
            }
            if (events.isNotEmpty()) {
                val needed = anchorCalendarCellHeight(events, anchorCfg, cellHeight, showShift)
                // The height only grows. For example, a 60dp base with days needing 72dp and 58dp
                // gives 72dp.
                if (needed > cellHeight) cellHeight = needed
            }
        }
    }
    return cellHeight
}

/** 日历格，用于呈现一日数据、金额数据、节假日 */
@Composable
fun DayCell(
    it: MonthDateInfo,
    modifier: Modifier = Modifier,
    dataModel: TimeworkMasterViewModel,
    content: @Composable (TimeworkShownData) -> Unit,
    cellHeight: Dp = dataModel.appConfig.allSize(),
    rowShowsShift: Boolean = false,
) {
    val dateFontSize = fixedCalendarDateFontSize(dataModel.appConfig.normalizedDateSize())
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Padding days with an empty day string render nothing, which leaves a blank slot of the
        // row's width share.
        if (it.day != "") {
            // This one fetch feeds the tag dots, the content slot and the settle mark, and it
            // carries the hideMoneyOnHome flag.
            val data = dataModel.fetchShownData(it.date, dataModel.hideMoneyOnHome)
            val isFocus = dataModel.isFocus(it.date)
            val anchorCfg = dataModel.appConfig.anchorCalendarConfig
            // Recomputed only when the date, either data map or the mode changes. With anchor mode
            // off the list is empty, so content(data) is shown instead.
            val anchorEvents = remember(it.date, dataModel.workDataMap, dataModel.awardDataMap, anchorCfg.mode) {
                if (anchorCfg.mode) {
                    val dateStr = MyDateTool.toDateString(it.date)
                    dataModel.anchorCalendarEvents(dateStr)
                } else emptyList()
            }
            // Unfocused cells use the surface color for both border and background, so only the
            // focused cell shows a visible frame.
            val scrollOverlap = MaterialTheme.colorScheme.surface
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here. The border is drawn before the 2dp horizontal
                // padding, so the focus tint sits inset inside it. heightIn lets the content grow
                // the cell past cellHeight.
                Column(
                    modifier = Modifier
                        .tap { dataModel.makeCurrentDate(it.date) }
                        .border(
                            1.dp,
                            ifv(isFocus, themeColor, scrollOverlap),
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 2.dp)
                        .background(
                            ifv(isFocus, themeColor.copy(alpha = 0.2f), scrollOverlap)
                        )
                        .fillMaxWidth()
                        .heightIn(min = cellHeight)
                        .padding(vertical = 3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 日期行附带今天/农历（今天或显示农历/节假日时才显示）
                    Row(
                        modifier = Modifier
                            .width(40.dp)
                            .height(21.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val dayColor = it.fetchDayColor()
                        // A lineHeight equal to the font size, together with wrapContentHeight,
                        // keeps the number centred in the fixed 21dp row.
                        Text(
                            text = it.day,
                            modifier = Modifier
                                .width(26.dp)
                                .height(21.dp)
                                .wrapContentHeight(),
                            color = dayColor,
                            fontSize = dateFontSize,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = dateFontSize, // 用于控制lineHeight高度
                        )
                        // The side label shows for today, when lunar dates are on, or on holidays
                        // while festivals are shown. Today takes precedence and shows the fixed
                        // today text in deleteColor.
                        if (it.today || dataModel.appConfig.showLunar || (dataModel.appConfig.showFestival && it.holiday)) {
                            VerticalView(
                                text = if (it.today) "今天" else it.lunarDay,
                                color = if (it.today) {
                                    deleteColor
                                } else {
                                    it.fetchLunarColor()
                                },
                                fontSize = 6.sp,
                            )
                        }
                    }
                    // When the row shows shifts, the dots move into the shift row's overlay and a
                    // 5dp gap takes their place. Otherwise DayDateDots takes its own 4dp line.
                    if (rowShowsShift) {
                        Blank(5.dp)
                    }
                    // 不整行显示班制时单独一行显示奖罚标记
                    if (!rowShowsShift) {
                        DayDateDots(data)
                    }
                    if (it.day != "") {
                        TimeworkShiftCellRow(
                            viewModel = dataModel,
                            date = it.date,
                            rowShowsShift = rowShowsShift,
                            overlay = if (rowShowsShift) {
                                { DayDateDotsInline(data) }
                            } else {
                                null
                            },
                        )
                        // 工时汇总展示，自定义或月统计
                        if (anchorEvents.isNotEmpty()) {
                            // Anchor events replace the caller's content slot rather than stacking
                            // with it.
                            AnchorCalendarEventsView(
                                events = anchorEvents,
                                config = anchorCfg,
                                maskMoney = dataModel.hideMoneyOnHome,
                                colorOf = { uuid -> dataModel.anchorCalendarColorOf(uuid) },
                            )
                        } else {
                            content(data)
                        }
                    }
                }
                // Composed after the Column inside the TopStart box, so the settle icon overlays
                // the cell's top-left corner.
                DaySettleMark(data)
            }
        }
    }
}

/** 日历格左上角结工标记：全部结清为主题色，否则为灰色 */
@Composable
private fun BoxScope.DaySettleMark(data: TimeworkShownData) {
    if (!data.hasSettleMark()) return
    val color = if (data.isFullSettled()) {
        themeColor
    } else {
        Color.Gray
    }
    // The negative offset moves the 15sp icon 1dp left and 2dp up.
    IconView(
        0xEF61,
        15.sp,
        color = color,
        modifier = Modifier
            .align(Alignment.TopStart)
            .offset((-1).dp,(-2).dp),
    )
}

/** 行内的奖罚/备注标记 */
@Composable
private fun DayDateDotsInline(data: TimeworkShownData) {
    // Unlike DayDateDots, this keeps no placeholder, so the overlay is simply absent when there is
    // no tag.
    if (!data.hasDateTag()) return
    Row(
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dots always appear in award, fine, remark order, 3dp apart, up to three per day.
        if (data.hasAward()) DayTagDot(AwardDotGreen)
        if (data.hasFine()) DayTagDot(deleteColor)
        if (data.hasRemark) DayTagDot(Color.Gray)
    }
}

/** 奖罚/备注标注：绿色有奖，红色有罚，灰色有备注；有任意一种即居中显示色块，无则留出占位保持格高一致 */
@Composable
private fun DayDateDots(data: TimeworkShownData) {
    if (!data.hasDateTag()) {
        Box(Modifier.fillMaxWidth().height(4.dp)) // 占位，避免有无奖惩时日期不对齐
        return
    }
    Box(
        modifier = Modifier.fillMaxWidth().height(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same order and colors as DayDateDotsInline, centred within the 4dp line.
            if (data.hasAward()) DayTagDot(AwardDotGreen)
            if (data.hasFine()) DayTagDot(deleteColor)
            if (data.hasRemark) DayTagDot(Color.Gray)
        }
    }
}

@Composable
private fun DayTagDot(color: Color) {
    // A corner radius of 8dp on a 4dp square exceeds half its side, so the dot renders as a full
    // circle.
    Box(
        modifier = Modifier
            .size(4.dp)
            .background(color, RoundedCornerShape(8.dp)),
    )
}
