/*
 * Starts a rename: it marks this product as the one being renamed and seeds the edit text with its
 * current name.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

internal class RenameProductSelect(
	private val productName: String,
	private val renameFrom: MutableState<String?>,
	private val renameText: MutableState<String>,
) : () -> Unit {
	override fun invoke() {
		setRenameFrom(renameFrom, productName)
		setRenameText(renameText, productName)
	}
}
