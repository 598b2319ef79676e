/*
 * Boolean callback. The received value becomes flag on a copy of the captured item, and that copy
 * replaces the view model's editWorkItem, leaving other fields as captured.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemFlag26(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        viewModel.element.editWorkItem = editWorkItem.copy(flag = checked)
    }
}
