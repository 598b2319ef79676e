/*
 * Runs the received tag through WorkTagUtil.normalizeSingleWorkTag before storing it as tag on a
 * copy of the captured item. That copy is then assigned to the view model's editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

internal class EditWorkItemNormalizedTag29(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(tag: String) {
        viewModel.element.editWorkItem = editWorkItem.copy(
            tag = WorkTagUtil.normalizeSingleWorkTag(tag)
        )
    }
}
