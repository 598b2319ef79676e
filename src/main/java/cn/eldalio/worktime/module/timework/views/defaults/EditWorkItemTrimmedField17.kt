/*
 * Trims leading and trailing whitespace from the received text and stores it as amount, so a blank
 * entry becomes an empty string. The result goes on a copy of the captured item assigned to
 * editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemTrimmedField17(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(amount = text.trim())
    }
}
