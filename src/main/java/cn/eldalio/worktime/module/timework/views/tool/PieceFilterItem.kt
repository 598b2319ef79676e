/*
 * Composable form row that shows the piece filter count; tapping it opens the piece picker through
 * the shared open flag.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import cn.eldalio.worktime.ui.component.form.ValueItemView
import cn.eldalio.worktime.util.ifv

internal class PieceFilterItem(
    private val pieceFilterCount: Int,
    private val openPiecePicker: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A count of zero shows the prompt, otherwise the count, e.g. 3 shows "3条记录"; the click
        // action is remembered per flag, so recompositions reuse it.
        ValueItemView(
            value = ifv(pieceFilterCount == 0, "请选择", "${pieceFilterCount}条记录"),
            onClick = remember(openPiecePicker) { PiecePickerOpenAction(openPiecePicker) },
        )
    }
}
