/*
 * A callback that puts a confirmation into the shared confirm state; only its OK action,
 * HideProductAction, actually hides the product.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class HideProductConfirm(
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
	private val confirm: MutableState<PieceConfirm?>,
) : () -> Unit {
	override fun invoke() {
		setConfirm(confirm, PieceConfirm("产品隐藏后，打卡时将无法选择，确定继续吗？", onOk = HideProductAction(viewModel, productName)))
	}
}
