package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemTag38(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The input passes through normalizeSingleWorkTag first, so the stored tag can
        // differ from the typed text.
        viewModel.editWorkItem = this@SetEditWorkItemTag38.editWorkItem.copy(
            tag = WorkTagUtil.normalizeSingleWorkTag(it)
        )
    }
}
