/*
 * Stores in the view model a copy of the captured edit item with addAfter set to the given
 * Boolean.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate7(private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>, private val editWorkItem: TimeworkData) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Changes made since this object was built are lost unless it is rebuilt with the newer
        // item.
        viewModel.element.editWorkItem = editWorkItem.copy(addAfter = it)
    }
}
