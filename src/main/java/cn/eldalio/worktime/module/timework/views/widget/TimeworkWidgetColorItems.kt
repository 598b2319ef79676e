/*
 * Builds the colour and opacity rows of the widget settings; each row reads one widgetConfig field
 * and hands changes to a callback object built from the view model.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView
import cn.eldalio.worktime.ui.component.form.FloatAdderView

@Composable
fun TimeworkWidgetColorItems(viewModel: TimeworkWidgetSettingViewModel) {
    ColorSelectItemView("标题背景色", viewModel.widgetConfig.headerBg, HeaderBgChanged(viewModel))
    ColorSelectItemView("标题文字色", viewModel.widgetConfig.headerTextColor, HeaderTextColorChanged(viewModel))
    ColorSelectItemView("日历背景色", viewModel.widgetConfig.bgColor, BgColorChanged(viewModel))
    ColorSelectItemView("日历文字色", viewModel.widgetConfig.textColor, TextColorChanged(viewModel))
    // Unset widget colours fall back to the home screen colours
    ColorSelectItemView("工时背景色", viewModel.widgetConfig.hourBgColor.ifEmpty { viewModel.homeHourBg }, HourBgChanged(viewModel))
    ColorSelectItemView("收入背景色", viewModel.widgetConfig.moneyBgColor.ifEmpty { viewModel.homeMoneyBg }, MoneyBgChanged(viewModel))
    // The three opacity rows bind headerOpacity, opacity and hourMoneyOpacity, and none of them
    // has a fallback like the colour rows above.
    FloatAdderView("标题背景透明度", viewModel.widgetConfig.headerOpacity, onValueChange = HeaderOpacityChanged(viewModel))
    FloatAdderView("日历背景透明度", viewModel.widgetConfig.opacity, onValueChange = OpacityChanged(viewModel))
    FloatAdderView("工时收入透明度", viewModel.widgetConfig.hourMoneyOpacity, onValueChange = HourMoneyOpacityChanged(viewModel))
}
