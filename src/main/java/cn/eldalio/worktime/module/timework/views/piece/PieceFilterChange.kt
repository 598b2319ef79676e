/*
 * Adapts a one-argument callback, such as a text change, to update the piece filter state.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

internal class PieceFilterChange(
	private val pieceFilter: MutableState<String>,
) : (String) -> Unit {
	override fun invoke(it: String) {
		setPieceFilter(pieceFilter, it)
	}
}
