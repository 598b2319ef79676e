/*
 * A callback that does not delete anything itself: it puts a confirmation into the shared confirm
 * state, and that confirmation's OK action is DeleteProductAction for the same product.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class DeleteProductConfirm(
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
	private val confirm: MutableState<PieceConfirm?>,
) : () -> Unit {
	override fun invoke() {
		setConfirm(confirm, PieceConfirm("会删除该产品，确定继续吗？", onOk = DeleteProductAction(viewModel, productName)))
	}
}
