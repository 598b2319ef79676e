/*
 * Hides the fee picker by setting the shared Compose state flag to false.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState

internal class CloseFeePicker(
    private val openFeePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openFeePickerState.value = false
    }
}
