/*
 * Renders the attendance-period settings: each selector reads its current value from the view
 * model's editItem and passes selections back through a setter object built around the same view
 * model.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.module.timework.views.style.StatDaySetter
import cn.eldalio.worktime.module.timework.views.style.StatMonthModeSetter

@Composable
fun PeriodSettingContent(viewModel: TimeworkAppConfigViewModel) {
    SelectItemView(
        label = "考勤周期",
        options = SelectUtil.getFromDays(),
        value = viewModel.editItem.normalizedStatDay(),
        onValueChange = StatDaySetter(viewModel)
    )

    // The month-mode selector is shown only when editItem's shouldShowStatMonthMode returns true;
    // otherwise no month-mode control is rendered.
    if (viewModel.editItem.shouldShowStatMonthMode()) {
        SelectItemView(
            label = "周期里的1号",
            options = SelectUtil.STAT_MONTH_MODES,
            value = viewModel.editItem.normalizedStatMonthMode(),
            onValueChange = StatMonthModeSetter(viewModel)
        )
    }
}
