/*
 * Option click handler that marks this option as chosen by storing its value in the shared
 * selection state.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.util.SelectDO

private class SelfSelectOptionAction(
    private val sdo: SelectDO,
    private val selectedOption: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Reporting is left to the confirm action.
        selectedOption.value = sdo.value
    }
}
