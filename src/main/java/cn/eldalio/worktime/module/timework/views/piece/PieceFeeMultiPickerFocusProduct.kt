/*
 * Click handler that writes this product into the shared focus state, so every composable reading
 * it recomposes.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

private class PieceFeeMultiPickerFocusProduct(
    private val product: String,
    private val focusProduct: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        focusProduct.value = product
    }
}
