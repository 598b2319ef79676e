/*
 * Stores in the view model a copy of the captured edit item with tpTagClrG set to the given
 * string.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate31(private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>, private val editWorkItem: TimeworkData) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // The holder's element is read on each call, so whichever view model it holds at that
        // moment receives the copy.
        viewModel.element.editWorkItem = editWorkItem.copy(tpTagClrG = it)
    }
}
