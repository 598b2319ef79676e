/*
 * Renders the name input and color picker for one shift. It reads the shown values from item and
 * writes edits back into items at index through the rename and recolor actions.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView
import cn.eldalio.worktime.ui.component.form.InputItemView

internal class ShiftDetailFields(
    private val item: ShiftOptionData,
    private val items: MutableState<List<ShiftOptionData>>,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InputItemView(
            label = "班次名称",
            value = item.name,
            onChange = remember(items, index) { RenameShiftAction(items, index) },
        )
        ColorSelectItemView(
            label = "班次颜色",
            value = item.color,
            onValueChange = remember(items, index) { RecolorShiftAction(items, index) },
        )
    }
}
