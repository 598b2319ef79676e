/*
 * Click handler that flips one fee in the multi-fee picker's selection by passing its uuid to
 * toggleFee.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

private class PieceFeeMultiPickerToggleFee(
    private val fee: TimeworkProductFee,
    private val selected: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        // The shared list itself is passed, so the change lands in the same state the picker
        // reads.
        toggleFee(selected, fee.uuid)
    }
}
