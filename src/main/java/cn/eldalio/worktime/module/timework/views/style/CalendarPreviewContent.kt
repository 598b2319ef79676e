/*
 * Composable holder whose Content renders HomeStyleCalendarPreview from the view model's editItem
 * and holidayMap, both read at each call.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class CalendarPreviewContent(
    private val viewModel: TimeworkAppConfigViewModel
) {
    @Composable
    fun Content() {
        HomeStyleCalendarPreview(
            viewModel.editItem,
            viewModel.holidayMap
        )
    }
}
