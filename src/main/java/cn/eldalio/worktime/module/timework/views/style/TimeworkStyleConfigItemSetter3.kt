/*
 * Writes an Int into headImageSize, replacing viewModel.editItem with a copy that differs from the
 * current item only there.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class TimeworkStyleConfigItemSetter3(private val viewModel: TimeworkAppConfigViewModel) : (Int) -> Unit {
    override fun invoke(i: Int) {
        viewModel.editItem = viewModel.editItem.copy(headImageSize = i)
    }
}
