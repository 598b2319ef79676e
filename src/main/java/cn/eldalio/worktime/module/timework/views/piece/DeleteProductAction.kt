/*
 * A no-argument callback that deletes the named product through the fee view model when invoked.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class DeleteProductAction(
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
) : () -> Unit {
	override fun invoke() {
		viewModel.doDeleteProduct(productName)
	}
}
