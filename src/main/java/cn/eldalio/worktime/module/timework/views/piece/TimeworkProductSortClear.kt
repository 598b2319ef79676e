/*
 * Dismisses fee sorting by clearing feeSortGroup to null without applying any order.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

class TimeworkProductSortClear(
    private val feeSortGroup: MutableState<String?>,
) : Function0<Unit> {
  override fun invoke() {
        feeSortGroup.value = null
      }
}
