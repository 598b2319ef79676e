/*
 * Confirm handler for the sort dialog: it reads the reordered list through sortDialogNewList,
 * keeps each item's value string, and passes those strings to onChange.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.util.SelectDO

class SortDialogConfirmAction(
    private val onChange: Function1<List<String>, Unit>,
    private val newList: MutableState<List<SelectDO>>
): Function0<Unit> {
    override fun invoke() {
        val values = sortDialogNewList(newList).map { it.value }
        this.onChange(values)
    }
}
