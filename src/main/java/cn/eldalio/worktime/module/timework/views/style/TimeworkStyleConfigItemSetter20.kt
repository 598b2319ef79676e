/*
 * Sets proximityJump from a Boolean by assigning viewModel.editItem a copy of its current value
 * with that one field changed.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter20(private val viewModel: TimeworkAppConfigViewModel) : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(proximityJump = z)
    }
}
