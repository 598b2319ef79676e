/*
 * String callback that replaces editWorkItem with a copy of the captured work item whose
 * weekendType is the given value, leaving its other fields as they were captured.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

class UpdateWeekendType(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(weekendType = it)
    }
}
