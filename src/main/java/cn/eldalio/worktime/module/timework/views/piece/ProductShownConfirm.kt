/*
 * Shows a hidden product again, asking first only when needed. If any of the given fees is a
 * process fee while process pricing is off in the config, it sets a confirmation whose OK runs
 * SaveProductShownAction. Otherwise, with no process fees or pricing already on, it shows the
 * product at once.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class ProductShownConfirm(
	private val fees: List<TimeworkProductFee>,
	private val configViewModel: TimeworkAppConfigViewModel,
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
	private val confirm: MutableState<PieceConfirm?>,
) : () -> Unit {
	override fun invoke() {
		val anyProcess = fees.any { it.isProcess }
		if (anyProcess && !configViewModel.editItem.pieceProcessEnabled) {
			setConfirm(confirm, PieceConfirm("你已关闭工序计价，恢复后会自动重新开启，确定继续吗？", onOk = SaveProductShownAction(configViewModel, viewModel, productName)))
		} else {
			viewModel.doSetProductShown(productName, true)
		}
	}
}
