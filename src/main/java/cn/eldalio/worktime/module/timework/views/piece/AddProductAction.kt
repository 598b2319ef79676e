/*
 * A no-argument callback that opens the add flow for this product through openAdd, passing true.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class AddProductAction(
	private val productName: String,
	private val viewModel: TimeworkProductFeeViewModel,
) : () -> Unit {
	override fun invoke() {
		openAdd(viewModel, productName, true)
	}
}
