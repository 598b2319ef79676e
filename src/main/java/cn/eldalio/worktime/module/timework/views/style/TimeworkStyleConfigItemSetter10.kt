/*
 * Writes a string into currentDateHeadRed, rebuilding viewModel.editItem from its current value so
 * earlier edits to other fields survive.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter10(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(currentDateHeadRed = it)
    }
}
