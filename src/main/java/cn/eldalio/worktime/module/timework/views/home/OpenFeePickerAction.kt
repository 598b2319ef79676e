/*
 * Returns an action that only ever sets openFeePicker to true.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState

internal fun OpenFeePickerAction(
    openFeePicker: MutableState<Boolean>
) = { openFeePicker.value = true }
