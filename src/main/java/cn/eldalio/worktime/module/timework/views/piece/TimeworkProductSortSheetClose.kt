/*
 * Closes the product sort sheet by setting showProductSort to false without applying any order.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

class TimeworkProductSortSheetClose(
    private val showProductSort: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    showProductSort.value = false
  }
}
