/*
 * No-argument callback with the same body as JustSaveAction: invoking it calls justSave on the
 * view model.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class JustSaveSecondAction(
    private val viewModel: TimeworkAppConfigViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.justSave()
    }
}
