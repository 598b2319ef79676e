/*
 * Callback that asks the view model to rename the product named in renameFrom to the current
 * renameText. It passes a ClearRenameFromAfterSave built over the same renameFrom state.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

import kotlin.Unit

/** 确认重命名产品 */
internal class ConfirmRename(
    private val viewModel: TimeworkProductFeeViewModel,
    private val renameFrom: MutableState<String?>,
    private val renameText: MutableState<String>
) : Function0<Unit> {
    override fun invoke() = viewModel.renameProduct(
        renameFrom.getRenameFrom()!!,
        renameText.getRenameText(),
        ClearRenameFromAfterSave(renameFrom)
    )
}
