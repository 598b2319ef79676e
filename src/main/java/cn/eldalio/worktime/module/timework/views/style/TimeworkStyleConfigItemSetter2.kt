/*
 * Stores a string in headImage by replacing viewModel.editItem with a copy of the current item
 * where only that field differs.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter2(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(headImage = it)
    }
}
