/*
 * As a Float callback, it replaces the model's widgetConfig with a copy holding the given opacity.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class OpacityChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<Float, Unit> {
    override fun invoke(value: Float) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(opacity = value)
    }
}
