/*
 * Applies a string to currentDateTimeRed by swapping viewModel.editItem for a copy of itself that
 * differs only in that field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter15(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(currentDateTimeRed = it)
    }
}
