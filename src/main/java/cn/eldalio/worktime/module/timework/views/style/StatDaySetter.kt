/*
 * Wraps the option string picked for statDay in a StatDayUpdate and passes it to
 * viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class StatDaySetter(
    private val viewModel: TimeworkAppConfigViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.updateAndSave(StatDayUpdate(value))
}
