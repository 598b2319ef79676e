/*
 * Trims surrounding whitespace from the received text, so " 12.5 " becomes "12.5", and saves it as
 * amount on a copy of the captured item that replaces the view model's editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemTrimmedField22(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(amount = text.trim())
    }
}
