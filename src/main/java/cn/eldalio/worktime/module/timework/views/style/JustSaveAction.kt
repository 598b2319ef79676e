/*
 * No-argument callback that, when invoked, only calls justSave on the held view model.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class JustSaveAction(
    private val viewModel: TimeworkAppConfigViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.justSave()
    }
}
