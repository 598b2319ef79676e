/*
 * Callback that stores the chosen fee uuids on the view model, then reloads its data.
 */
package cn.eldalio.worktime.module.timework.views.tool

import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel

internal class FeeUuidsChangeHandler(
    private val viewModel: TimeworkBatchSettleViewModel,
) : (List<String>) -> Unit {
    override fun invoke(uuids: List<String>) {
        // The list becomes one string joined with ^, e.g. [a, b] becomes "a^b".
        viewModel.feeUuids = uuids.joinToString("^")
        viewModel.reloadData()
    }
}
