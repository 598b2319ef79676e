/*
 * Toggles the edit item's tag: a new tag is stored on a copy of the captured item, while the tag
 * already set is cleared instead.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EditWorkItemUpdate30(private val editWorkItem: TimeworkData, private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(tag: String) {
        // Selecting the already selected tag clears it
        val it = if (editWorkItem.tag == tag) "" else tag
        // Example: with tag "A" set, invoking with "A" stores "" and invoking with "B" stores "B".
        viewModel.element.editWorkItem = editWorkItem.copy(tag = it)
    }
}
