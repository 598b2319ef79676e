/*
 * Stores a new state of the tag feature switch: it copies the edited config with workTagEnabled
 * replaced, then calls justSave.
 */
package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class WorkTagEnabledChangeHandler(
    private val viewModel: TimeworkAppConfigViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(workTagEnabled = p1)
        viewModel.justSave()
    }
}
