/*
 * Shows a select for statDay from SelectUtil.getFromDays(). A second select for statMonthMode,
 * with options from SelectUtil.STAT_MONTH_MODES, is shown only when
 * editItem.shouldShowStatMonthMode() is true. Both selects send a pick through a setter to
 * updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.util.SelectUtil

internal class PeriodFieldsContent(private val viewModel: TimeworkAppConfigViewModel) {
    @Composable
    operator fun invoke() {
        // The select gets the value from normalizedStatDay(), not the raw statDay field. A pick is
        // stored as the chosen option string.
        val statDay = viewModel.editItem.normalizedStatDay()
        SelectItemView(
            label = "考勤周期",
            value = statDay,
            options = SelectUtil.getFromDays(),
            onValueChange = StatDaySetter(viewModel)
        )
        // The month-mode select also shows a normalized value, from normalizedStatMonthMode().
        if (viewModel.editItem.shouldShowStatMonthMode()) {
            SelectItemView(
                label = "周期里的1号",
                value = viewModel.editItem.normalizedStatMonthMode(),
                options = SelectUtil.STAT_MONTH_MODES,
                onValueChange = StatMonthModeSetter(viewModel)
            )
        }
    }
}
