/*
 * Handles text changes to a fee's price by parsing the text and storing a copy of the captured fee
 * with that price as the edit item.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductFeePriceChange(
    private val viewModel: TimeworkProductFeeViewModel,
    private val fee: TimeworkProductFee,
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // Text that does not parse as a Double, such as an empty field or "1.2.3", gives null here and
    // then a price of 0.0.
    val price = it.toDoubleOrNull()
    viewModel.editItem = fee.copy(price = price ?: 0.0)
  }
}
