/*
 * Reads the list state's first visible item index and scroll offset as a pair on each call.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

class CalendarFirstVisibleProvider(
    private val listState: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
}
