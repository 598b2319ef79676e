/*
 * A callback that records this product's name as the selected fee sort group in shared state.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

internal class FeeSortGroupSelect(
	private val productName: String,
	private val feeSortGroup: MutableState<String?>,
) : () -> Unit {
	override fun invoke() {
		setFeeSortGroup(feeSortGroup, productName)
	}
}
