/*
 * Invoked with a Boolean, it stores into viewModel.editItem a new copy of that item with
 * defProjTeamManage set to the flag.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class EditItemBooleanSetter6(private val viewModel: TimeworkAppConfigViewModel) :
    Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(defProjTeamManage = value)
    }
}
