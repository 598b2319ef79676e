/*
 * Runs the pending confirmation's onOk action and then clears the shared state, so the action
 * fires before the confirmation is dismissed.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

class TimeworkPieceConfirmOk(
    private val confirm: MutableState<PieceConfirm?>,
) : Function0<Unit> {
  override fun invoke() {
    // The confirm state must hold a confirmation when this is called, because the !! throws on
    // null.
    confirm.value!!.onOk()
    confirm.value = null
  }
}
