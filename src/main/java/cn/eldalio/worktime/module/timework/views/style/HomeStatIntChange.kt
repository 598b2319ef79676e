/*
 * Stores the received Int as homeStatId in a fresh copy of viewModel.editItem, then calls
 * onChanged so listeners see the updated item.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class HomeStatIntChange(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onChanged: () -> Unit
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.editItem = viewModel.editItem.copy(homeStatId = value)
        onChanged()
    }
}
