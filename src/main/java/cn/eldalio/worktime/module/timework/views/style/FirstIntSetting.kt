/*
 * Adapts an Int callback to the view model: each value becomes a FirstIntUpdate passed to
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class FirstIntSetting(
    private val viewModel: TimeworkAppConfigViewModel
): (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.updateAndSave(FirstIntUpdate(value))
    }
}
