/*
 * Stores in the view model a copy of the captured edit item with taskCode set to the trimmed input
 * string.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate8(private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>, private val editWorkItem: TimeworkData) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // Trimming turns " A1 " into "A1", and input made only of spaces becomes an empty code.
        viewModel.element.editWorkItem = editWorkItem.copy(taskCode = it.trim())
    }
}
