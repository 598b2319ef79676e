/*
 * Click callback that closes the option picker and passes the chosen option's value to the current
 * item's select handler.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.util.SelectDO

internal class GridSectionOptionSelect(private val current: GridItemData, private val option: SelectDO, private val pickerItem: MutableState<GridItemData?>) : () -> Unit {
    override fun invoke() {
        // Clears the picker state before the handler runs.
        pickerItem.value = null
        current.onSelect.invoke(option.value)
    }
}
