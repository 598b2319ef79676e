package cn.eldalio.worktime.module.timework.views.widget

internal class SetFloatField14(private val viewModel: TimeworkWidgetSettingViewModel) :
    Function1<Float, Unit> {
    override fun invoke(value: Float) {
        // The value is copied in unchecked; every other setting is preserved.
        viewModel.widgetConfig = viewModel.widgetConfig.copy(hourStartsBottomRadio = value)
    }
}
