/*
 * Implements a vertical wheel picker on a LazyColumn. FWheelPickerState wraps the LazyListState
 * and derives the focused data index from the first visible item. That index is correct because
 * the list is padded with unfocusedCount spacer rows above and below, in a box exactly
 * 2·unfocusedCount+1 rows tall. A snap fling behaviour settles scrolling on row boundaries. Item
 * content runs in a scope that exposes the state, so each row can compare its index with the
 * focused one.
 */
package cn.eldalio.worktime.ui.component.form.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 滚轮选择器状态：焦点项即列表首个可见项（上下各留 unfocusedCount 个空位）
 */
class FWheelPickerState(initialIndex: Int = 0) {
    /**
     * A negative initial index is clamped to 0. The LazyListState is built directly rather than
     * through a saveable remember, so its position lasts only as long as this object is
     * remembered.
     */
    val lazyListState = LazyListState(firstVisibleItemIndex = initialIndex.coerceAtLeast(0))

    /**
     * When a row is more than half scrolled out of view, the next row counts as focused. For a
     * 40px row at offset -25, 25 > 40/2 = 20, giving firstVisibleItemIndex + 1; at offset -20 the
     * index stays. With no visible items (empty or not yet laid out), firstVisibleItemIndex is
     * used directly.
     */
    val currentIndexSnapshot: Int by derivedStateOf {
        val info = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
        if (info != null && info.size > 0 && -info.offset > info.size / 2) {
            lazyListState.firstVisibleItemIndex + 1
        } else {
            lazyListState.firstVisibleItemIndex
        }
    }

    /**
     * Jumps without animation. Thanks to the leading spacers, passing data index i puts data item
     * i in the focus band.
     */
    suspend fun scrollToIndex(index: Int) = lazyListState.scrollToItem(index.coerceAtLeast(0))
}

/**
 * remember has no key, so a different initialIndex passed on a later composition is ignored.
 */
@Composable
fun rememberFWheelPickerState(initialIndex: Int = 0): FWheelPickerState =
    remember { FWheelPickerState(initialIndex) }

/**
 * Receiver for item content, giving each row access to the picker state (e.g.
 * currentIndexSnapshot) without passing it explicitly.
 */
interface FWheelPickerContentScope {
    val state: FWheelPickerState
}

private class FWheelPickerContentScopeImpl(override val state: FWheelPickerState) : FWheelPickerContentScope

/**
 * 焦点区上下两条分割线
 */
@Composable
fun FWheelPickerFocusVertical(
    dividerHeight: Dp = 1.dp,
    divColor: Color = Color.LightGray,
) {
    // Draws a divider at the top and bottom edges of whatever box it fills. FVerticalWheelPicker
    // gives it a centred box one itemHeight tall, so the lines bracket the focused row.
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(Modifier.fillMaxWidth().height(dividerHeight).background(divColor))
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.fillMaxWidth().height(dividerHeight).background(divColor))
    }
}

/**
 * 竖直滚轮选择器
 */
@Composable
fun FVerticalWheelPicker(
    count: Int,
    modifier: Modifier = Modifier,
    state: FWheelPickerState = rememberFWheelPickerState(),
    itemHeight: Dp = 40.dp,
    width: Dp = 80.dp,
    unfocusedCount: Int = 2,
    focus: @Composable () -> Unit = { FWheelPickerFocusVertical() },
    content: @Composable FWheelPickerContentScope.(index: Int) -> Unit,
) {
    // Keyed on state, so a new scope object is made only when a different state instance is
    // passed.
    val scope = remember(state) { FWheelPickerContentScopeImpl(state) }
    // The height fits exactly 2·unfocusedCount+1 rows. With the defaults that is 40dp × 5 = 200dp.
    Box(
        modifier = modifier.width(width).height(itemHeight * (unfocusedCount * 2 + 1)),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the LazyColumn, so the list paints over it. Centre alignment puts it on the
        // middle row.
        Box(modifier = Modifier.fillMaxWidth().height(itemHeight)) { focus() }
        // Snapping settles every fling on an item boundary, so a row always comes to rest inside
        // the focus band.
        LazyColumn(
            state = state.lazyListState,
            flingBehavior = rememberSnapFlingBehavior(state.lazyListState),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Leading spacers shift list positions. Data item i sits at list index
            // i+unfocusedCount, yet firstVisibleItemIndex i places it in the centre, which is what
            // currentIndexSnapshot relies on.
            items(unfocusedCount) { Spacer(Modifier.height(itemHeight)) }
            items(count) { index ->
                Box(modifier = Modifier.fillMaxWidth().height(itemHeight), contentAlignment = Alignment.Center) {
                    scope.content(index)
                }
            }
            // Trailing spacers let the last data item scroll up into the centre row.
            items(unfocusedCount) { Spacer(Modifier.height(itemHeight)) }
        }
    }
}
