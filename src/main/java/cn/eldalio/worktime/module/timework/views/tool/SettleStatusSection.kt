/*
 * Composable segment control that sets the settle status filter to all, pending or settled, and
 * reloads the view model's data on each change.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel
import cn.eldalio.worktime.ui.component.form.SegmentPickerView
import cn.eldalio.worktime.util.SelectUtil

internal class SettleStatusSection(
    private val viewModel: TimeworkBatchSettleViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SegmentPickerView(
            value = viewModel.settleStatus,
            options = SelectUtil.initValues(
                "全部", "all",
                "待结算", "pending",
                "已结算", "settled",
            ),
            width = 84.dp,
            onChange = { settleStatus ->
                viewModel.settleStatus = settleStatus
                viewModel.reloadData()
            },
        )
    }
}
