package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

private class ShowSortAction(
    private val showSort: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only opens the sort view; SortConfirmHandler saves the new order.
     */
    override fun invoke() {
        setShowSort(showSort, true)
    }
}
