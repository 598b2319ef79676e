/*
 * As a String callback, it replaces the model's widgetConfig with a copy holding the given
 * headerTextColor.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class HeaderTextColorChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(headerTextColor = it)
    }
}
