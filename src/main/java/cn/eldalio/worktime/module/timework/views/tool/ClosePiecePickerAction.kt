/*
 * Callback that closes the piece picker by handing its shared open flag and false to
 * setOpenPiecePicker.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.runtime.MutableState

internal class ClosePiecePickerAction(
    private val openPiecePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setOpenPiecePicker(openPiecePicker, false)
    }
}
