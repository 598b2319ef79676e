/*
 * Writes a Boolean into showReverseCountdown by replacing viewModel.editItem with an updated copy,
 * then notifies onChanged.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class HomeStatBoolChange(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onChanged: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(showReverseCountdown = value)
        // This runs after the assignment, so anything it triggers reads the new editItem.
        onChanged()
    }
}
