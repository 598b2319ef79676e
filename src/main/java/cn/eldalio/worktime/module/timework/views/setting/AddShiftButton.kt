/*
 * Renders a clickable text label that appends a new shift to the shared items list. The click
 * handler is an AddShiftItemAction that is kept across recompositions.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData

internal class AddShiftButton(
    private val items: MutableState<List<ShiftOptionData>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "新增",
            modifier = Modifier.clickable(onClick = remember(items) { AddShiftItemAction(items) }),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
        )
    }
}
