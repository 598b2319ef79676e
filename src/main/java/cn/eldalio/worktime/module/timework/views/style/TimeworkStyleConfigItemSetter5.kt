/*
 * Puts an Int into headImageY by assigning viewModel.editItem a copy of the current item with only
 * that field replaced.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter5(private val viewModel: TimeworkAppConfigViewModel) : (Int) -> Unit {
    override fun invoke(i: Int) {
        viewModel.editItem = viewModel.editItem.copy(headImageY = i)
    }
}
