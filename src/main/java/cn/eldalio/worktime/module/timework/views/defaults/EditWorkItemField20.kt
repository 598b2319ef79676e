/*
 * Writes the received text to remark on a copy of the captured item. The view model sees the
 * change only because its editWorkItem is replaced.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemField20(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(remark = text)
    }
}
