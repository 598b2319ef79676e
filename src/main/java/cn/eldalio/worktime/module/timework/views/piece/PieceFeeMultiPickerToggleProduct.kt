/*
 * Click handler that toggles a whole product in the multi-fee selection by giving toggleProduct
 * the product key, every group and the shared selection list.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

private class PieceFeeMultiPickerToggleProduct(
    private val product: String,
    private val groups: List<Pair<String, List<TimeworkProductFee>>>,
    private val selected: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        toggleProduct(groups, selected, product)
    }
}
