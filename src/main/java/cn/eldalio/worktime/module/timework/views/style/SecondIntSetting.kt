/*
 * Adapts an Int callback to the view model: each value becomes a SecondIntUpdate passed to
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class SecondIntSetting(
    private val viewModel: TimeworkAppConfigViewModel
): (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.updateAndSave(SecondIntUpdate(value))
    }
}
