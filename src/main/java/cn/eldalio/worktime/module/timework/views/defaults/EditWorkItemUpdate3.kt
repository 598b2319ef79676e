/*
 * Stores in the view model a copy of the captured edit item with color set to the given string,
 * keeping every other field as captured.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate3(private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>, private val editWorkItem: TimeworkData) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(color = it)
    }
}
