/*
 * Composable holder whose Content passes the view model's editItem, read at each call, to
 * HomeStatPreview for rendering the statistics preview.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.views.home.HomeStatPreview
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class HomeStatContent(
    private val viewModel: TimeworkAppConfigViewModel
) {
    @Composable
    fun Content() {
        HomeStatPreview(viewModel.editItem)
    }
}
