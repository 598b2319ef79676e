/*
 * Used as an (Int) -> Unit callback, it hands updateAndSave a copy of the config whose moneySize
 * is the given value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class MoneySizeSetter(
    private val viewModel: TimeworkAppConfigViewModel
) : (Int) -> Unit {
    override fun invoke(value: Int) = viewModel.updateAndSave { it.copy(moneySize = value) }
}
