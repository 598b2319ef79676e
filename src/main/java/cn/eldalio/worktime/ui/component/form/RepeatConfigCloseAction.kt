/*
 * Dismisses the repeat-config dialog by setting its open flag to false.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

private class RepeatConfigCloseAction(private val openDialog: MutableState<Boolean>) : () ->
Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
