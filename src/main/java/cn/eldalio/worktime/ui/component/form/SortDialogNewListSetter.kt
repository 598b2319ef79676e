/*
 * Callback that passes each new ordering of SelectDO items, together with the shared newList
 * state, to setSortDialogNewList.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.util.SelectDO

class SortDialogNewListSetter(private val newList: MutableState<List<SelectDO>>): Function1<List<SelectDO>, Unit> {
    override fun invoke(it: List<SelectDO>) {
        setSortDialogNewList(newList, it)
    }
}
