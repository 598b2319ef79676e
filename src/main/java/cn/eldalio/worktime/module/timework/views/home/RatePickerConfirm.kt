/*
 * Confirm handler for the rate picker: it parses the input text, rejects non-positive rates with a
 * toast, and otherwise saves the rate and passes it to onSelect.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class RatePickerConfirm(
  private val viewModel: TimeworkMasterViewModel,
  private val onSelect: Function1<Double, Unit>,
  private val inputRate: MutableState<String>
) : Function0<Unit> {
  override fun invoke() {
    // Text that does not parse, such as "abc" or an empty field, becomes 0.0 and so is rejected
    // below.
    val rate: Double = (getInputRate(inputRate)).toDoubleOrNull() ?: 0.0
    if (rate <= 0) {
      viewModel.baseRepository.toast("请输入大于0的倍率")
    } else {
      // The rate is saved before onSelect runs.
      viewModel.saveInputRate(rate)
      onSelect.invoke(rate)
    }
  }
}
