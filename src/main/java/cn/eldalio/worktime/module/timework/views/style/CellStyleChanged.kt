/*
 * Used as a (String) -> Unit callback, it hands updateAndSave a copy of the config carrying the
 * chosen cellStyle.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class CellStyleChanged(
    private val viewModel: TimeworkAppConfigViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.updateAndSave { it.copy(cellStyle = value) }
}
