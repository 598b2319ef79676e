/*
 * Applies a new fee order to the group named in feeSortGroup and then clears that state, which
 * closes the sort.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductSortApply(
    private val viewModel: TimeworkProductFeeViewModel,
    private val feeSortGroup: MutableState<String?>,
) : Function1<List<String>, Unit> {
  override fun invoke(newOrder: List<String>) {
    // feeSortGroup must hold a group name when this is called, because the !! throws on null.
    viewModel.doApplyFeeSort(feeSortGroup.value!!, newOrder)
        feeSortGroup.value = null
  }
}
