/*
 * When invoked, this callback replaces the view model's form type with a FormType built from
 * "showDefaultSign".
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

class SetDefaultSignFormType(private val viewModel: TimeworkMasterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.formType = FormType("showDefaultSign")
    }
}
