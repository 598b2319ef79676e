/*
 * As a Float callback, it replaces the model's widgetConfig with a copy holding the given
 * hourMoneyOpacity.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class HourMoneyOpacityChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<Float, Unit> {
    override fun invoke(value: Float) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(hourMoneyOpacity = value)
    }
}
