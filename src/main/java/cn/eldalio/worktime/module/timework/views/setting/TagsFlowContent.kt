/*
 * Shows the current tags as a flow of chips and passes a tap on any chip to RemoveTagHandler.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.util.SelectDO

private class TagsFlowContent(
    private val tags: MutableState<List<String>>,
    private val viewModel: TimeworkAppConfigViewModel,
    private val removeTagConfirm: MutableState<String>
) : @Composable () -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke() {
        // Each tag string is both the label and the value, so the click handler receives the tag
        // text itself.
        val selectList = getTags(tags).map {
            SelectDO(label = it, value = it)
        }
        FlowTagView(options = selectList, onClick = RemoveTagHandler(viewModel, removeTagConfirm, tags))
    }
}
