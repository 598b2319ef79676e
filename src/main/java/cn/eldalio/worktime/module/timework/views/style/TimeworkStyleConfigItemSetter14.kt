/*
 * Stores a string as workTimeRed, reading viewModel.editItem afresh each call and assigning back a
 * copy with only that field changed.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter14(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(workTimeRed = it)
    }
}
