/*
 * Wraps the chosen segment string in a ChipGapUpdate and passes it to the view model's
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ChipGapChanged(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.updateAndSave(ChipGapUpdate(it))
}
