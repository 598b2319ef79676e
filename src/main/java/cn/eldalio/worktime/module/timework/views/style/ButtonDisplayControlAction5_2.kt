/*
 * Maps a Boolean toggle to a config edit by passing viewModel, onChanged and a
 * homeMobileBreakSwitch copier to buttonDisplayControlContentChange.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class ButtonDisplayControlAction5_2(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onChanged: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        buttonDisplayControlContentChange(viewModel, onChanged, ButtonDisplayControlCopy5_2(it))
    }
}
