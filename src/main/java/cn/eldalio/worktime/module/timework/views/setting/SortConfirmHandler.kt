/*
 * Applies a reordered tag list from the sort dialog: the new order goes to persistTags with the
 * view model and tag state, and then the dialog is hidden.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class SortConfirmHandler(
    private val viewModel: TimeworkAppConfigViewModel,
    private val tags: MutableState<List<String>>,
    private val showSort: MutableState<Boolean>
) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
        persistTags(viewModel, tags, p1)
        setShowSort(showSort, false)
    }
}
