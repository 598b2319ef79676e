/*
 * As a (Boolean) -> Unit callback, each call swaps viewModel.editItem for a copy whose
 * defTaskClock equals the passed flag.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class EditItemBooleanSetter4(private val viewModel: TimeworkAppConfigViewModel) :
    Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        viewModel.editItem = viewModel.editItem.copy(defTaskClock = value)
    }
}
