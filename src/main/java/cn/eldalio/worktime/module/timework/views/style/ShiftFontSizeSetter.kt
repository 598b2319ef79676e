/*
 * Wraps an Int size from the step control in a ShiftFontSizeUpdate and passes it to
 * viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ShiftFontSizeSetter(
    private val viewModel: TimeworkAppConfigViewModel
) : (Int) -> Unit {
    override fun invoke(value: Int) = viewModel.updateAndSave(ShiftFontSizeUpdate(value))
}
