/*
 * Turns workTimeShowBorder on or off with the given Boolean, replacing viewModel.editItem with a
 * copy that has that field changed.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter16(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(workTimeShowBorder = z)
    }
}
