/*
 * Only sets showDialog to true to open a dialog; no other state is touched.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState

internal class YearOpenDialogAction(
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = true
    }
}
