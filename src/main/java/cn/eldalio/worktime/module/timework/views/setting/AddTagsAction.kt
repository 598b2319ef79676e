/*
 * Handles the add-tag action: splits the typed text into tags, appends them to the shared tag list
 * through appendTags, then clears the input.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class AddTagsAction(
    private val viewModel: TimeworkAppConfigViewModel,
    private val inputTag: MutableState<String>,
    private val tags: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        val parsed = WorkTagUtil.splitTags(getInputTag(inputTag))
        // When the input yields no tags, a toast is shown and the typed text is kept, so the user
        // can still edit it.
        if (parsed.isEmpty()) {
            viewModel.baseRepository.toast("标签不能为空")
        } else {
            appendTags(viewModel, tags, parsed)
            setInputTag(inputTag, "")
        }
    }
}
