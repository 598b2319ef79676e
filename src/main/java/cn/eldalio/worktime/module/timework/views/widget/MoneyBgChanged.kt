/*
 * As a String callback, it replaces the model's widgetConfig with a copy holding the given
 * moneyBgColor.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class MoneyBgChanged(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(moneyBgColor = it)
    }
}
