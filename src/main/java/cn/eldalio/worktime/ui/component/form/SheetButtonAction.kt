/*
 * Sheet button handler that closes the sheet dialog and then passes the tapped item's value to
 * onAction.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.util.SelectDO

private class SheetButtonAction(
    private val onAction: (String) -> Unit,
    private val item: SelectDO,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The dialog closes before the callback runs.
        openDialog.value = false
        onAction(item.value)
    }
}
