/*
 * Composable that lays out three labelled switches for homeRemarkBubble, needEveryMinute and
 * needDayTime, each showing its editItem value and saving changes through its Switch callback.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SwitchItemView

internal class SwitchItems(
    private val viewModel: TimeworkAppConfigViewModel
) {
    @Composable
    fun Content() {
        // Callback objects are rebuilt on each composition; each captures only the view model, so
        // none holds stale state.
        SwitchItemView(
            "首页显示备注气泡", viewModel.editItem.homeRemarkBubble,
            HomeRemarkBubbleSwitch(viewModel)
        )
        SwitchItemView(
            "上班时长需要精确到分钟", viewModel.editItem.needEveryMinute,
            NeedEveryMinuteSwitch(viewModel)
        )
        SwitchItemView(
            "日结需要填写时间", viewModel.editItem.needDayTime,
            NeedDayTimeSwitch(viewModel)
        )
    }
}
