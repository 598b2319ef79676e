/*
 * Adds the tags from a chosen history entry, where one entry holds several tags joined by the
 * caret character.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

private class HistorySelectHandler(
    private val historySelected: MutableState<String>,
    private val viewModel: TimeworkAppConfigViewModel,
    private val tags: MutableState<List<String>>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        setHistorySelected(historySelected, p1)
        // Splitting on the caret and dropping empty pieces turns "a^^b" into a and b. An entry
        // with no tags in it appends nothing and leaves the selection set.
        val parsed = p1.split("^").filter { it != "" }
        if (parsed.isNotEmpty()) {
            appendTags(viewModel, tags, parsed)
            setHistorySelected(historySelected, "")
        }
    }
}
