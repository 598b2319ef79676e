/*
 * Stores a picked string as defalutBackImage by assigning viewModel.editItem a copy of the current
 * item with just that field changed.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter1(private val viewModel: TimeworkAppConfigViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(defalutBackImage = it)
    }
}
