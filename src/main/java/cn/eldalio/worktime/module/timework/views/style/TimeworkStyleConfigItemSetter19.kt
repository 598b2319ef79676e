/*
 * Writes a Boolean into autoShowLocation, copying the latest editItem so other fields keep values
 * set by earlier calls.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter19(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(autoShowLocation = z)
    }
}
