/*
 * Save handler that calls the view model's save and passes along the onNeedVip callback it was
 * built with.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductFeeSave(
    private val viewModel: TimeworkProductFeeViewModel,
    private val onNeedVip: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    viewModel.save(onNeedVip)
  }
}
