/*
 * Saves the edited shift list through the view model. Only when saveShiftItems returns true does
 * it show a success toast and navigate back.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel
import cn.eldalio.worktime.util.goBack

internal class SaveShiftAction(
    private val viewModel: TimeworkShiftViewModel,
    private val navHostController: NavHostController,
    private val items: MutableState<List<ShiftOptionData>>,
) : () -> Unit {
    override fun invoke() {
        // On a false result the screen stays open and items keep their edits.
        if (viewModel.saveShiftItems(items.value)) {
            viewModel.toast("保存成功")
            goBack(navHostController)
        }
    }
}
