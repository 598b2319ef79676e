package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import kotlin.jvm.internal.Ref

/**
 * Handles a FAB mode pick: "menu" always saves; other modes save only while the sign button is
 * shown.
 */
class FabModeSelected(private val viewModel: Ref.ObjectRef<TimeworkAppConfigViewModel>, private val pendingFabMode: MutableState<String>) : (String) -> Unit{
    override fun invoke(mode: String) {
        // With the sign button hidden, a non-menu mode is held as pending instead of being saved
        if (mode != "menu" && viewModel.element.editItem.hideSignButton) {
            setPendingFabMode(pendingFabMode, mode)
        } else {
            // Assigns a new editItem before justSave so the save writes the chosen homeFabMode.
            viewModel.element.editItem = viewModel.element.editItem.copy(homeFabMode = mode)
            viewModel.element.justSave()
        }
    }
}
