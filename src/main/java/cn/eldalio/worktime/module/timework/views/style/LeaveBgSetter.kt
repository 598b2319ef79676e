/*
 * Wraps a color string picked for leaveBg in a LeaveBgUpdate and passes it to
 * viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class LeaveBgSetter(
    private val viewModel: TimeworkAppConfigViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.updateAndSave(LeaveBgUpdate(value))
}
