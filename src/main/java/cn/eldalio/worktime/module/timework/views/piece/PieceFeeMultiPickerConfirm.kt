/*
 * Confirms a multi-fee pick: it keeps the fees from the shown groups whose uuid is in the shared
 * selection, reports their uuids, and then closes the picker.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

private class PieceFeeMultiPickerConfirm(
    private val onConfirm: (List<String>) -> Unit,
    private val groups: List<Pair<String, List<TimeworkProductFee>>>,
    private val onDismiss: () -> Unit,
    private val selected: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        // The result follows group order, not the order of selection, and any selected uuid found
        // in no group is dropped.
        val selectedFees = groups.flatMap { it.second }.filter { fee ->
            selected.contains(fee.uuid)
        }
        onConfirm(selectedFees.map { it.uuid })
        onDismiss()
    }
}
