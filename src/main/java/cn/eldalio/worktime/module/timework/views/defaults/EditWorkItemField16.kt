/*
 * Callback that puts the received text into remark on a copy of the item given at construction and
 * installs that copy as the view model's editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemField16(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(remark = text)
    }
}
