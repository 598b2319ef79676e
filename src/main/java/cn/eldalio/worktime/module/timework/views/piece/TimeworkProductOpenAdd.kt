/*
 * Click handler that opens the add-product flow by passing both view models to openAddProduct.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.vm.AppSettingViewModel

class TimeworkProductOpenAdd(
    private val viewModel: TimeworkProductFeeViewModel,
    private val appViewModel: AppSettingViewModel,
) : Function0<Unit> {
  override fun invoke() {
    openAddProduct(viewModel, appViewModel)
  }
}
