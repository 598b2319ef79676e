/*
 * Applies a Boolean to currentDateHeadBorder, replacing viewModel.editItem with a copy whose other
 * fields keep their current values.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter9(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(currentDateHeadBorder = z)
    }
}
