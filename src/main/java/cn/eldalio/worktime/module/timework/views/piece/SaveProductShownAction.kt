/*
 * The OK action of the process-pricing confirmation: it turns process pricing back on in the
 * config, saves the config, then marks the product shown.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

internal class SaveProductShownAction(
	private val configViewModel: TimeworkAppConfigViewModel,
	private val viewModel: TimeworkProductFeeViewModel,
	private val productName: String,
) : () -> Unit {
	override fun invoke() {
		// Showing a process product again turns process pricing back on
		configViewModel.editItem = configViewModel.editItem.copy(pieceProcessEnabled = true)
		// editItem is replaced before justSave, so the save runs with the enabled flag already
		// set.
		configViewModel.justSave()
		viewModel.doSetProductShown(productName, true)
	}
}
