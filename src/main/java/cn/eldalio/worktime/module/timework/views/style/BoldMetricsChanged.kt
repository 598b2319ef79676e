/*
 * Turns a switch's Boolean into a BoldMetricsUpdate and hands it to the view model's
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class BoldMetricsChanged(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = viewModel.updateAndSave(BoldMetricsUpdate(it))
}
