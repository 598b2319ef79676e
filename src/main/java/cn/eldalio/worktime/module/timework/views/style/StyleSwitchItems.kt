/*
 * Lays out the style settings: a week-start-day selector, then switches for work hours, amount,
 * Chinese lunar calendar, Chinese holidays, date tags and calendar divider lines, in that
 * on-screen order. Each row shows one field of viewModel.editItem and passes changes to a callback
 * object built on the same viewModel, so every row reads and writes through that one view model.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.util.SelectUtil

@Composable
internal fun StyleSwitchItems(viewModel: TimeworkAppConfigViewModel) {
    // BeginDaySelect, like each switch callback below, is built anew on every composition of this
    // function, since none of them is wrapped in remember.
    val daySelect = BeginDaySelect(viewModel)

    SelectItemView(
        label = "一周开始日",
        value = viewModel.editItem.beginDay,
        options = SelectUtil.MONDAY_OR_SUNDAY,
        onValueChange = daySelect
    )

    SwitchItemView(
        label = "显示工时",
        value = viewModel.editItem.showHour,
        onCheckedChange = ShowHourSwitch(viewModel)
    )

    SwitchItemView(
        label = "显示金额",
        value = viewModel.editItem.showMoney,
        onCheckedChange = ShowMoneySwitch(viewModel)
    )

    SwitchItemView(
        label = "显示中国农历",
        value = viewModel.editItem.showLunar,
        onCheckedChange = ShowLunarSwitch(viewModel)
    )

    SwitchItemView(
        label = "显示中国节假日",
        value = viewModel.editItem.showFestival,
        onCheckedChange = ShowFestivalSwitch(viewModel)
    )

    SwitchItemView(
        label = "显示日期标记",
        value = viewModel.editItem.showDateTag,
        onCheckedChange = ShowDateTagSwitch(viewModel)
    )

    SwitchItemView(
        label = "日历显示分割线",
        value = viewModel.editItem.showHLine,
        onCheckedChange = ShowHLineSwitch(viewModel)
    )
}
