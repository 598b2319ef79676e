/*
 * As a Float callback, it replaces widgetConfig with a copy holding the new headerOpacity and the
 * current values of its other fields.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class HeaderOpacityChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<Float, Unit> {
    override fun invoke(value: Float) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(
            headerOpacity = value,
        )
    }
}
