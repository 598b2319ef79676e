/*
 * Switches the timework master view model to the award page by setting its page type to
 * FormType("award").
 */
package cn.eldalio.worktime.module.timework.views

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetAwardPageAction(
    private val viewModel: TimeworkMasterViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.pageType = FormType("award")
    }
}
