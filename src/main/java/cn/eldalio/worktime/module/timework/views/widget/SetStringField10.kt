package cn.eldalio.worktime.module.timework.views.widget

internal class SetStringField10(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        // Reads widgetConfig at call time, so earlier edits are not lost.
        viewModel.widgetConfig = viewModel.widgetConfig.copy(hourTodayFontSize = it)
    }
}
