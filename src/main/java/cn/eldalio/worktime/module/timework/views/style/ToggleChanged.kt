/*
 * Wraps a Boolean in a ToggleUpdate and passes it to the view model's updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ToggleChanged(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = viewModel.updateAndSave(ToggleUpdate(it))
}
