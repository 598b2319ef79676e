/*
 * Applies a new product order through doApplyProductSort and then sets showProductSort to false,
 * so the sort sheet closes.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductSortSheetApply(
    private val viewModel: TimeworkProductFeeViewModel,
    private val showProductSort: MutableState<Boolean>,
) : Function1<List<String>, Unit> {
  override fun invoke(newOrder: List<String>) {
    viewModel.doApplyProductSort(newOrder)
        showProductSort.value = false
      }
}
