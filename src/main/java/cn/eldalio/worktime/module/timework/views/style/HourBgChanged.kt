/*
 * Wraps the picked color string in an HourBgUpdate and passes it to the view model's
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class HourBgChanged(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.updateAndSave(HourBgUpdate(it))
}
