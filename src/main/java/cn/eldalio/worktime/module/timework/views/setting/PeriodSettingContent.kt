package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.util.SelectUtil

@Composable
fun PeriodSettingContent(viewModel: TimeworkAppConfigViewModel) {
    // Shows the normalized stat day, not the raw one.
    SelectItemView(
        title = "考勤周期",
        itemList = SelectUtil.getFromDays(),
        done = viewModel.editItem.normalizedStatDay(),
        confirm = StatDaySelectHandler(viewModel)
    )

    // The month-mode selector appears only when editItem allows it; otherwise this screen never
    // edits that value.
    if (viewModel.editItem.shouldShowStatMonthMode()) {
        SelectItemView(
            title = "周期里的1号",
            itemList = SelectUtil.STAT_MONTH_MODES,
            done = viewModel.editItem.normalizedStatMonthMode(),
            confirm = StatMonthModeSelectHandler(viewModel)
        )
    }
}
