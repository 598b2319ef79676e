/*
 * Renders the switch that turns the tag feature on or off, wired to WorkTagEnabledChangeHandler.
 * Below it, a small note appears while the feature is off, saying that the tag library and tags in
 * past records are kept.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SwitchItemView

private class WorkTagSwitchContent(
    private val viewModel: TimeworkAppConfigViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SwitchItemView(
            "开启标签功能",
            viewModel.editItem.workTagEnabled,
            WorkTagEnabledChangeHandler(viewModel)
        )
        // The check uses != true, so a null workTagEnabled counts as off and shows the note, just
        // as false does.
        if (viewModel.editItem.workTagEnabled != true) {
            Text(
                "标签已关闭：打卡时不显示标签，标签库和历史打卡里的标签都还在，重新开启后继续使用",
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}
