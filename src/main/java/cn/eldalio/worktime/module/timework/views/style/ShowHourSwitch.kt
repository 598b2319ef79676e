/*
 * Used as a (Boolean) -> Unit callback, it hands updateAndSave a copy of the config with showHour
 * set to the switch state.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ShowHourSwitch(
    private val viewModel: TimeworkAppConfigViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = viewModel.updateAndSave { it.copy(showHour = value) }
}
