/*
 * As a String callback, it replaces the model's widgetConfig with a copy carrying the new
 * headerBg.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class HeaderBgChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(headerBg = it)
    }
}
