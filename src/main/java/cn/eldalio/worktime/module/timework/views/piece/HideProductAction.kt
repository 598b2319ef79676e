/*
 * A callback that hides the named product by setting its shown flag to false.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class HideProductAction(
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
) : () -> Unit {
	override fun invoke() {
		viewModel.doSetProductShown(productName, false)
	}
}
