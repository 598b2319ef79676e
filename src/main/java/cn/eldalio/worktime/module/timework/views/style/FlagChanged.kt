/*
 * Wraps a Boolean in a FlagUpdate and passes it to the view model's updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class FlagChanged(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = viewModel.updateAndSave(FlagUpdate(it))
}
