package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

/**
 * Click handler for one grid item; the shared picker state changes only for items with options.
 */
internal class GridSectionItemClick(private val item: GridItemData, private val pickerItem: MutableState<GridItemData?>) : () -> Unit {
    override fun invoke() {
        // Items with options open the picker; others run their own click action
        if (item.options != null) {
            pickerItem.value = item
        } else {
            item.onClick.invoke()
        }
    }
}
