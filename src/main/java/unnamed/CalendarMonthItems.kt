/*
 * Fills a lazy row with Int.MAX_VALUE full-width pages keyed by index, and each page shows the
 * month state stored under its index in the observed map. A page with no entry or a Loading state
 * shows a placeholder whose cell height comes from the anchor calendar config. A Success page
 * renders the month view with the supplied content, and any other state leaves the box empty.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.views.biz.anchorLoadingCellHeight
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

class CalendarMonthItems(
    private val dataModel: TimeworkMasterViewModel,
    private val content: @Composable (TimeworkShownData) -> Unit,
    private val monthDataMap: State<Map<Int, MonthUiState>>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Keying by index keeps each page's identity stable across recompositions of this very
        // long list.
        lazyRow.items(Int.MAX_VALUE, key = { it }) { index ->
            Box(
                modifier = Modifier.fillParentMaxWidth().fillMaxHeight(),
                contentAlignment = Alignment.TopCenter
            ) {
                when (val state = monthDataMap.value[index]) {
                    null,
                    is MonthUiState.Loading -> LoadingView(
                        cellHeight = anchorLoadingCellHeight(
                            dataModel.appConfig.anchorCalendarConfig,
                            dataModel.appConfig.allSize()
                        )
                    )

                    is MonthUiState.Success -> MonthCalendarView(state, dataModel, content)

                    else -> {}
                }
            }
        }
    }
}
