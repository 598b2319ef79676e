/*
 * Renders a cancel link, a 6 dp gap, then a save link. Cancel runs dismissAction; save passes
 * onDismiss to the view model's save.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank

private class BottomTimeworkConfigPanelContent(
    private val dismissAction: () -> Unit,
    private val viewModel: TimeworkAppConfigViewModel,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun invoke() {
        // Keyed on dismissAction, so a new wrapper is built only when that callback instance
        // changes between recompositions.
        val onCancel = remember(dismissAction) {
            val function: () -> Unit = dismissAction
            val lambda: () -> Unit = {
                function()
            }
            lambda
        }
        SmallLinkText("取消", onClick = onCancel)
        Blank(6.dp)
        SmallLinkText("保存", onClick = BottomTimeworkConfigPanelSaveAction(viewModel, onDismiss))
    }
}
