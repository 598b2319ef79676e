/*
 * No-argument callback that sets the view model's formType to the value returned by
 * FormType.delete(), reading the view model through the Ref when invoked.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

class ResetFormType(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
): () -> Unit {
    override fun invoke() {
        viewModel.element.formType = FormType.delete()
    }
}
