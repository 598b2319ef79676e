/*
 * Switching products in the single-fee picker sets the shared selected product and preselects that
 * product's first fee as the pending choice.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

private class PieceFeePickerSelectProduct(
    private val product: String,
    private val groups: List<Pair<String, List<TimeworkProductFee>>>,
    private val selectedProduct: MutableState<String>,
    private val chooseValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value = product
        // A product with fees [a, b] preselects a, while an unknown product or one with no fees
        // leaves the choice empty, so confirm skips onSelect.
        val feesForProduct = groups.firstOrNull { it.first == product }?.second ?: emptyList()
        chooseValue.value = feesForProduct.firstOrNull()?.uuid.orEmpty()
    }
}
