/*
 * Forwards a tapped tag to removeTag, together with the view model, the tag list state and the
 * removeTagConfirm state.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class RemoveTagHandler(
    private val viewModel: TimeworkAppConfigViewModel,
    private val removeTagConfirm: MutableState<String>,
    private val tags: MutableState<List<String>>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        removeTag(viewModel, removeTagConfirm, tags, p1)
    }
}
