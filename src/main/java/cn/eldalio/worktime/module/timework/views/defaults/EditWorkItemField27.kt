/*
 * Edits remark. Every call rebuilds editWorkItem from the item captured at construction, so
 * repeated calls replace the remark text rather than adding to it.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemField27(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(remark = text)
    }
}
