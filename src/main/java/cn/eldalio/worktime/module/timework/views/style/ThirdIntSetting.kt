/*
 * Adapts an Int callback to the view model: each value becomes a ThirdIntUpdate passed to
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ThirdIntSetting(
    private val viewModel: TimeworkAppConfigViewModel
): (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.updateAndSave(ThirdIntUpdate(value))
    }
}
