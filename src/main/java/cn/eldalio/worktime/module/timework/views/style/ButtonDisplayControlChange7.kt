/*
 * Turns a Boolean switch callback into a config update that sets showLocalTime to the switch
 * state, passing the copy transform and onChanged to buttonDisplayControlContentChange.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ButtonDisplayControlChange7(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onChanged: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        buttonDisplayControlContentChange(viewModel, onChanged) { it.copy(showLocalTime = checked) }
    }
}
