/*
 * Click handler that stores this fee's uuid as the pending single-fee choice; nothing is reported
 * until the confirm handler runs.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

private class PieceFeePickerSelectFee(
    private val fee: TimeworkProductFee,
    private val chooseValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        chooseValue.value = fee.uuid
    }
}
