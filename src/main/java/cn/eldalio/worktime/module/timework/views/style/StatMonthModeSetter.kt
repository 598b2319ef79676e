/*
 * Wraps the option string picked for statMonthMode in a StatMonthModeUpdate and passes it to
 * viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class StatMonthModeSetter(
    private val viewModel: TimeworkAppConfigViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.updateAndSave(StatMonthModeUpdate(value))
}
