/*
 * Switch callback that wraps the toggled Boolean in a HomeRemarkBubbleUpdate and passes it to the
 * view model's updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class HomeRemarkBubbleSwitch(
    private val viewModel: TimeworkAppConfigViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAndSave(HomeRemarkBubbleUpdate(value))
    }
}
