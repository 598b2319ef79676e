/*
 * Clears the shared confirm state to null, which dismisses the pending piece confirmation without
 * running its action.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

class TimeworkPieceConfirmClose(
    private val confirm: MutableState<PieceConfirm?>,
) : Function0<Unit> {
  override fun invoke() {
    confirm.value = null
  }
}
