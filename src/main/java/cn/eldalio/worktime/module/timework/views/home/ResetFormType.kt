/*
 * Builds an action that replaces viewModel.formType with a new default FormType on each call.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun ResetFormType(viewModel: TimeworkMasterViewModel) =
    { viewModel.formType = FormType() }
