/*
 * Callback that removes the tag named in removeTagConfirm, passes the filtered list to persistTags
 * with the tags state, then resets the confirmation value.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class TimeworkWorkTagManageViewLambda5(
    private val tags: MutableState<List<String>>,
    private val removeTagConfirm: MutableState<String>,
    private val viewModel: TimeworkAppConfigViewModel,
    ) : Function0<Unit> {
    override fun invoke() {
        // 从页面变量tags中修改（删除）并保存
        val tagsNew = tags.value.filter { it != removeTagConfirm.value }

        persistTags(viewModel, tags, tagsNew)

        // 恢复初始状态
        removeTagConfirm.value = ""
    }
}
