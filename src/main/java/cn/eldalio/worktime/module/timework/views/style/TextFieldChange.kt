/*
 * Text change callback that wraps each new string in a TextFieldUpdate and saves it through the
 * view model's updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class TextFieldChange(
    private val viewModel: TimeworkAppConfigViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateAndSave(TextFieldUpdate(it))
    }
}
