/*
 * Draws the widget settings rows, five on/off switches and a date font-size picker, each reading
 * one field of the view model's widgetConfig and writing back a copy with only that field changed.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.util.SelectUtil

/**
 * 小组件显示开关与日期字号设置
 */
internal class TimeworkWidgetSwitches(private val viewModel: TimeworkWidgetSettingViewModel) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // Each handler reads widgetConfig again when it fires, so edits made earlier to other
        // fields are kept in the new copy.
        SwitchItemView(
            label = "显示工时",
            value = viewModel.widgetConfig.showHour,
            onCheckedChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(showHour = it)
            })

        SwitchItemView(
            label = "显示金额",
            value = viewModel.widgetConfig.showMoney,
            onCheckedChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(showMoney = it)
            })

        SwitchItemView(
            label = "显示打卡圆点",
            value = viewModel.widgetConfig.showDot,
            onCheckedChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(showDot = it)
            })

        SwitchItemView(
            label = "显示节假日",
            value = viewModel.widgetConfig.showFestival,
            onCheckedChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(showFestival = it)
            })

        SwitchItemView(
            label = "显示农历",
            value = viewModel.widgetConfig.showLunar,
            onCheckedChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(showLunar = it)
            })

        // The picker offers SelectUtil.CHOOSE_FONT_SIZES, and the value it reports is stored as
        // dateFontSize as-is.
        SelectItemView(
            label = "日期字号",
            value = viewModel.widgetConfig.dateFontSize,
            onValueChange = {
                viewModel.widgetConfig = viewModel.widgetConfig.copy(dateFontSize = it)
            },
            options = SelectUtil.CHOOSE_FONT_SIZES,
        )
    }

}
