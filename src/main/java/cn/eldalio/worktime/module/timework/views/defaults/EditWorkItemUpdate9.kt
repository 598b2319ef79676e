/*
 * Stores in the view model a copy of the captured edit item with tpTagCls set to the given string.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate9(private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>, private val editWorkItem: TimeworkData) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // Each call overwrites the whole edit item rather than changing a single field in place.
        viewModel.element.editWorkItem = editWorkItem.copy(tpTagCls = it)
    }
}
