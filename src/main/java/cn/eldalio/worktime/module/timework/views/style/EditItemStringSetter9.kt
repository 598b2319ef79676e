/*
 * As a (String) -> Unit callback, each call swaps viewModel.editItem for a copy whose
 * defTaskSubmitWork is the given text.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class EditItemStringSetter9(private val viewModel: TimeworkAppConfigViewModel) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        viewModel.editItem = viewModel.editItem.copy(defTaskSubmitWork = it)
    }
}
