/*
 * Adapts the view model's save into a no-argument click handler; onDismiss is passed to save, not
 * called here.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class BottomTimeworkConfigPanelSaveAction(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.save(onDismiss)
    }
}
